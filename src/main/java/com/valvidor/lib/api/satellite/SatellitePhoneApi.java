/*
 * Declares a Retrofit interface that POSTs a PhoneCallEvent as the request body to /mobile_calls;
 * the constructor passes a null context to BaseApi.
 */
package com.valvidor.lib.api.satellite;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.sync.nativechannels.model.PhoneCallEvent;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatellitePhoneApi extends BaseApi {
  private interface PhoneService {
    @POST("/mobile_calls") Response postToSatellite(@Body PhoneCallEvent event);
  }

  protected SatellitePhoneApi() {
    super(null);
  }
}
