/*
 * Fetches device events from the satellite devices adapter, either after a given event id or
 * created after a given time, sending the token stored in AppSettings. Both calls block the
 * calling thread and rethrow Retrofit failures as ApiError.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.DeviceEvents;

import retrofit.RetrofitError;

public class DeviceEventsApi extends BaseApi {

    public DeviceEventsApi(Context context) {
        super(context);
    }

    /**
     * Although it is declared after the constructor, this field is set while the constructor runs,
     * right after super(context).
     */
    private final DeviceEventsService service = restAdapter(AdapterType.SATELLITE_DEVICES).create(
            DeviceEventsService.class);


    public DeviceEvents fetchDeviceEvents(Integer afterId) {
        try {
            // Null and -1 both mean no lower bound: an afterId of 42 is sent as "42", while null
            // or -1 are sent as null.
            String afterIdString = (afterId == null || afterId == -1) ? null
                    : afterId.toString();
            String token = AppSettings.getInstance(context).getToken();
            return service.fetchDeviceEvents(afterIdString, token);
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    public DeviceEvents fetchDeviceEventsCreatedAfter(Long afterTime) {
        try {
            // The same rule applies to times, where -1 or null send null and any other value is
            // sent as its decimal string.
            String afterTimeString = (afterTime == null || afterTime == -1) ? null
                    : afterTime.toString();
            String token = AppSettings.getInstance(context).getToken();
            return service.fetchDeviceEventsCreatedAfter(afterTimeString, token);
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }
}
