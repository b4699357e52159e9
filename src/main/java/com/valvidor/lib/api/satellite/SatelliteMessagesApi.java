/*
 * Declares the Retrofit endpoints for mobile messages: one POST of a MessageEvent to
 * /mobile_messages and two GETs of outgoing messages. The constructor passes a null context to
 * BaseApi.
 */
package com.valvidor.lib.api.satellite;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.object.Messages;
import com.valvidor.lib.sync.nativechannels.model.MessageEvent;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public final class SatelliteMessagesApi extends BaseApi {

  private interface MessagesService {
    @POST("/mobile_messages") Response postToSatellite(@Body MessageEvent messages);
    @GET("/mobile_messages/outgoing.json") Messages fetchMessages(@Query("id_after") String idAfter,
        @Query("access_token") String accessToken);
    /**
     * Uses the same path as fetchMessages and differs only in sending the first value as
     * create_after instead of id_after, alongside the access token.
     */
    @GET("/mobile_messages/outgoing.json") Messages fetchMessagesCreatedAfter(
        @Query("create_after") String createdAfter, @Query("access_token") String accessToken);
  }

  protected SatelliteMessagesApi() {
    super(null);
  }
}
