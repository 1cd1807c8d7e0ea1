/*
 * Retrofit interface fetching English question-and-answer entries as an FAQResponse.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.FAQResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FAQService {
    @GET("qna/en")
    Call<FAQResponse> getFAQs();
}
