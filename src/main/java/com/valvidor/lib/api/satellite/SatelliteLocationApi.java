/*
 * Sends a RegionEvent to /region_events through a Retrofit service that the constructor builds
 * from BaseApi's SATELLITE_LOCATION adapter. The caller gets true when the request completes and
 * false on a NetworkException.
 */
package com.valvidor.lib.api.satellite;

import android.content.Context;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.sync.nativechannels.model.RegionEvent;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatelliteLocationApi extends BaseApi {

  private interface LocationService {
    @POST("/region_events") Response postToSatellite(@Body RegionEvent regionEvent);
  }

  private final LocationService locationService;

  public SatelliteLocationApi(Context context) {
    super(context);
    locationService = restAdapter(ServiceType.SATELLITE_LOCATION).create(LocationService.class);
  }

  /**
   * Blocks for the POST and discards the Response; only NetworkException is caught, so any other
   * exception reaches the caller.
   */
  public boolean send(RegionEvent regionEvent) {
    try {
      locationService.postToSatellite(regionEvent);

      return true;
    } catch (NetworkException e) {
      e.printStackTrace();

      return false;
    }
  }
}
