/*
 * Retrofit interface for the tests endpoint. It fetches test groups by name, either asynchronously
 * from an array or blocking with varargs, and posts a conversion score as the body for a given
 * test id.
 */
package com.valvidor.lib.api;

import com.valvidor.lib.network.ApiCallbackAdapter;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

interface TestsService {
    @GET("/tests")
    void fetchTestGroups(@Query("names[]") String[] names, ApiCallbackAdapter<Object> callback);

    @GET("/tests")
    Object fetchTestGroups(@Query("names[]") String... names);

    @POST("/tests")
    void scoreConversion(@Query("id") String id, @Body Object score, ApiCallbackAdapter<Void> callback);
}
