/*
 * Retrofit interface fetching the English terms-and-conditions content as a
 * TermsAndConditionResponse.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.TermsAndConditionResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TermsAndConditionService {
    @GET("app/term/en")
    Call<TermsAndConditionResponse> getContent();
}
