/*
 * Retrofit interface fetching the English salary-calculation questions as a SalaryQueResponse.
 */
package com.smart.english.app.rest.service;

import com.smart.english.app.model.SalaryQueResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SalaryService {
    @GET("app/calculate_salary/en")
    Call<SalaryQueResponse> getQuestions();
}
