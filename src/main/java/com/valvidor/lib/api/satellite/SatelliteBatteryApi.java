/*
 * Declares a Retrofit interface that POSTs a BatteryEvent as the request body to /device_events;
 * the constructor passes a null context to BaseApi.
 */
package com.valvidor.lib.api.satellite;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.sync.nativechannels.model.BatteryEvent;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatelliteBatteryApi extends BaseApi {

  private interface BatteryService {
    @POST("/device_events") Response postToSatellite(@Body BatteryEvent event);
  }

  protected SatelliteBatteryApi() {
    super(null);
  }
}
