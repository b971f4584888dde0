/*
 * Declares Retrofit endpoints like those in RetrofitInterface but with no client, converter or
 * base URL of its own, so any proxy built from it needs those supplied; here login posts to Login
 * and items come from posting a String body to Items/GetItems.
 */
package com.zalrolix.rapidmobilefsap.adapters;

import app.network.model.LoginRequest;
import app.model.common.ApiEnvelope;
import app.model.common.AreaAssignment;
import app.model.common.CountPlanAssignment;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitInterfaceEskiBozuk {

    @POST("Login")
    Call<String> login(@Body LoginRequest item);

    @POST("CountPlanArea/GetAreas")
    Call<List<AreaAssignment>> GetAreas(@Body Integer item);

    @POST("CountPlanArea/BeginArea")
    Call<ApiEnvelope> BeginArea(@Body CountPlanAssignment item);

    @POST("CountPlanArea/CompleteArea")
    Call<ApiEnvelope> CompleteArea(@Body CountPlanAssignment item);

    @POST("CountPlanPersons/GetPersons")
    Call<List<Object>> GetPersons(@Body Integer item);


    @POST("Items/GetItems")
    Call<List<Object>> getItems(@Body String item);

    /**
     * The untyped list means the JSON body is whatever the caller's objects serialise to.
     */
    @POST("Countings/PostCountings")
    Call<ApiEnvelope> submitCountings(@Body List<Object> item);
}
