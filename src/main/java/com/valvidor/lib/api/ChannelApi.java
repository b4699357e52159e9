package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.Channel;

import java.util.List;

import retrofit.RetrofitError;

import se.emilsjolander.sprinkles.ModelList;

/**
 * The channels (services) known to the backend. fetchChannels blocks the calling thread.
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

    /**
     * The ids of the channels the browse screen features.
     */
    public void fetchPopularChannels(ApiCallback<List<String>> callback) {
        service.fetchPopularChannel(new ApiCallbackAdapter<>(callback));
    }
}
