/*
 * Retrofit interface for the survey: one GET loads the English questions, and one POST sends the
 * answers as a StoreQueRequest body.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.QuestionnareResponse;
import com.smart.english.app.model.StoreQueRequest;
import com.smart.english.app.model.StoreQueResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface QuestionnareService {
    @GET("survey/en")
    Call<QuestionnareResponse> getQuestions();

    /**
     * Content type and device id travel as per-call headers, so each caller must supply both; the
     * reply is parsed as StoreQueResponse.
     */
    @POST("survey/store")
    Call<StoreQueResponse> postStoreQue(@Header("Content-Type") String contentType, @Header("X-API-DEVICE-ID") String deviceId, @Body StoreQueRequest request);
}
