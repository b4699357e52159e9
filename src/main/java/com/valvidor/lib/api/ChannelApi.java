package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.Channel;

import retrofit.RetrofitError;

import se.emilsjolander.sprinkles.ModelList;

/**
 * The channels (services) known to the backend. Blocks the calling thread.
 */
public class ChannelApi extends BaseApi {

    private final ChannelApi$ChannelService service = restAdapter().create(ChannelApi$ChannelService.class);

    public ChannelApi(Context context) {
        super(context);
    }

    public ModelList<Channel> fetchChannels() {
        try {
            return service.fetchChannels();
        } catch (RetrofitError e) {
            throw new ApiError(e);
        }
    }
}
