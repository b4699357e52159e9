/*
 * Fetches messages from the satellite messages adapter, either after a given message id or created
 * after a given time, using the token stored in AppSettings. Both calls block and turn
 * RetrofitError into ApiError.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.Messages;

import retrofit.RetrofitError;

public class MessagesApi extends BaseApi {

    public MessagesApi(Context context) {
        super(context);
    }

    private final MessagesService service = restAdapter(AdapterType.SATELLITE_MESSAGES)
            .create(MessagesService.class);

    public Messages fetchMessages(Integer afterId) {
        try {
            String token = AppSettings.getInstance(context).getToken();
            // Only null means no bound here; unlike DeviceEventsApi, a value of -1 is sent as
            // "-1".
            String afterIdString = afterId == null ? null : afterId.toString();
            return service.fetchMessages(afterIdString, token);
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }

    public Messages fetchMessagesCreatedAfter(Long timeCreatedAfter) {
        try {
            String token = AppSettings.getInstance(context).getToken();
            String afterTimeString = timeCreatedAfter == null ? null : timeCreatedAfter.toString();
            return service.fetchMessagesCreatedAfter(afterTimeString, token);
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }
}
