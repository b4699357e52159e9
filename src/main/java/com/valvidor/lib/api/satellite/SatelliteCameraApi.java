/*
 * Sends a Photo to /photos through a Retrofit service built once from BaseApi's SATELLITE_CAMERA
 * adapter, and returns whether the request completed without a NetworkException.
 */
package com.valvidor.lib.api.satellite;

import android.content.Context;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.sync.object.Photo;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatelliteCameraApi extends BaseApi {

  private interface CameraService {
    @POST("/photos") Response postToSatellite(@Body Photo photoEvent);
  }

  private final CameraService service;

  public SatelliteCameraApi(Context context) {
    super(context);
    service = restAdapter(ServiceType.SATELLITE_CAMERA).create(CameraService.class);
  }

  /**
   * Blocks until the POST completes; a NetworkException is printed and turned into false, and the
   * Response is ignored.
   */
  public boolean send(Photo photoEvent) {
    try {
      service.postToSatellite(photoEvent);

      return true;
    } catch (NetworkException e) {
      e.printStackTrace();

      return false;
    }
  }

}
