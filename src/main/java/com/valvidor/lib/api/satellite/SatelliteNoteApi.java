/*
 * Sends a Note to /commands through a Retrofit service created once from BaseApi's SATELLITE_NOTE
 * adapter, and reports completion as a boolean.
 */
package com.valvidor.lib.api.satellite;

import android.content.Context;

import com.valvidor.lib.api.BaseApi;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.sync.object.Note;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

public final class SatelliteNoteApi extends BaseApi {

  private interface NoteService {
    @POST("/commands") Response postToSatellite(@Body Note note);
  }

  private final NoteService service;

  public SatelliteNoteApi(Context context) {
    super(context);
    service = restAdapter(ServiceType.SATELLITE_NOTE).create(NoteService.class);
  }

  /**
   * Blocks for the POST; returns true when it completes and false after printing a
   * NetworkException, and ignores the Response.
   */
  public boolean send(Note note) {
    try {
      service.postToSatellite(note);

      return true;
    } catch (NetworkException e) {
      e.printStackTrace();

      return false;
    }
  }
}
