/*
 * Retrofit interface declaring a GET of the English chapter list, parsed into a TitleResponse.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.TitleResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ChapterService {
    @GET("chapter/en")
    Call<TitleResponse> getChapters();
}
