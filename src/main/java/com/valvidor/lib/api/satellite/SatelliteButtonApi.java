/*
 * Sends a BaseSyncObject button event to /commands through a Retrofit service. The service is
 * created once in the constructor from BaseApi's adapter for the SATELLITE_BUTTON service type,
 * and success is reported as a boolean.
 */
package com.valvidor.lib.api.satellite;

import android.content.Context;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.sync.object.BaseSyncObject;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatelliteButtonApi extends BaseApi {

  private interface ButtonService {
    @POST("/commands") Response postToSatellite(@Body BaseSyncObject buttonEvent);
  }

  private final ButtonService service;

  public SatelliteButtonApi(Context context) {
    super(context);
    service = restAdapter(ServiceType.SATELLITE_BUTTON).create(ButtonService.class);
  }

  /**
   * A blocking call that returns true once the POST completes and false if it throws
   * NetworkException; the Response is discarded.
   */
  public boolean send(BaseSyncObject buttonEvent) {
    try {
      service.postToSatellite(buttonEvent);

      return true;
    } catch (NetworkException e) {
      e.printStackTrace();

      return false;
    }
  }
}
