/*
 * Sends a Photo to /photos, the same path as the camera API but through BaseApi's SATELLITE_PHOTO
 * adapter. The Retrofit service is built once in the constructor.
 */
package com.valvidor.lib.api.satellite;

import android.content.Context;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.sync.object.Photo;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatellitePhotoApi extends BaseApi {

  private interface PhotoService {
    @POST("/photos") Response postToSatellite(@Body Photo photoEvent);
  }

  private final PhotoService photoService;

  public SatellitePhotoApi(Context context) {
    super(context);
    photoService = restAdapter(ServiceType.SATELLITE_PHOTO).create(PhotoService.class);
  }

  /**
   * Blocks for the POST; returns true on completion and false after printing a NetworkException,
   * and discards the Response.
   */
  public boolean send(Photo photoEvent) {
    try {
      photoService.postToSatellite(photoEvent);

      return true;
    } catch (NetworkException e) {
      e.printStackTrace();

      return false;
    }
  }
}
