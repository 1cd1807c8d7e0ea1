/*
 * Retrofit interface fetching the English sidebar menu as a NavMenuResponse.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.NavMenuResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NavMenuService {
    @GET("app/sidebar/en")
    Call<NavMenuResponse> getMenus();
}
