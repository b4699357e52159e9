/*
 * Declares the Retrofit endpoints for device events and commands. It has synchronous POSTs of a
 * DeviceEvent or DeviceEventPayload to /device_events and of a CommandEvent to /commands, an
 * asynchronous /commands variant, and two GETs of outgoing device events. The constructor passes a
 * null context to BaseApi.
 */
package com.valvidor.lib.api.satellite;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.object.DeviceEvents;
import com.valvidor.lib.sync.nativechannels.model.CommandEvent;
import com.valvidor.lib.sync.nativechannels.model.DeviceEvent;
import com.valvidor.lib.sync.nativechannels.model.DeviceEventPayload;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public final class SatelliteDeviceApi extends BaseApi {

  private interface DeviceService {
    @POST("/device_events") Response postToSatellite(@Body DeviceEvent deviceEvent);
    @POST("/device_events") Response postToSatellite(@Body DeviceEventPayload payload);
    @POST("/commands") Response postToSatellite(@Body CommandEvent commandEvent);
    /**
     * A void return with a trailing callback is Retrofit's asynchronous form, so this call returns
     * at once and the outcome arrives through the callback.
     */
    @POST("/commands") void postToSatellite(@Body CommandEvent commandEvent,
        ApiCallback<Void> callback);
    /**
     * Both GETs hit the same path and differ only in whether the first value is sent as id_after
     * or as create_after; the access token travels as a query parameter.
     */
    @GET("/device_events/outgoing.json") DeviceEvents fetchDeviceEvents(
        @Query("id_after") String idAfter, @Query("access_token") String accessToken);
    @GET("/device_events/outgoing.json") DeviceEvents fetchDeviceEventsCreatedAfter(
        @Query("create_after") String createdAfter, @Query("access_token") String accessToken);
  }

  protected SatelliteDeviceApi() {
    super(null);
  }
}
