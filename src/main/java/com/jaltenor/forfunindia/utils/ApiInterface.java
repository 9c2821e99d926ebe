/*
 * Retrofit service whose every call takes a full URL through @Url, which overrides the base URL.
 * Each returns an RxJava Observable of the raw Response, so callers can read the HTTP status as
 * well as the JSON.
 */
package com.jaltenor.forfunindia.utils;

import com.google.gson.JsonObject;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The API's calls, each to a full URL: POST and PUT send a JSON body, GET a query map.
 */
public interface ApiInterface {

    /**
     * The POST and GET overloads share a name; their second parameter type picks which one is
     * called.
     */
    @POST
    Observable<Response<JsonObject>> hitCommonApiResponse(@Url String url, @Body JsonObject body);

    /**
     * The map entries become query parameters on the URL.
     */
    @GET
    Observable<Response<JsonObject>> hitCommonApiResponse(@Url String url, @QueryMap HashMap<String, String> params);

    /**
     * Same as the POST call, but sent as PUT.
     */
    @PUT
    Observable<Response<JsonObject>> hitCommonApiResponsePut(@Url String url, @Body JsonObject body);
}
