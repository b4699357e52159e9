/*
 * Reaches the backend's channel endpoints through a Retrofit service built from BaseApi's default
 * adapter. The list call turns any RetrofitError into an ApiError; the popular-ids call returns at
 * once and reports through the caller's callback, wrapped in an ApiCallbackAdapter.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.object.Channel;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import se.emilsjolander.sprinkles.ModelList;

/**
 * The channels (services) known to the backend. fetchChannels blocks the calling thread.
 */
public class ChannelApi extends BaseApi {

    /**
     * Runs as a field initialiser, after BaseApi's constructor has stored the context that
     * restAdapter needs.
     */
    private final ChannelService service = restAdapter().create(ChannelService.class);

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

    interface ChannelService {
        @GET("/channels")
        ModelList<Channel> fetchChannels();

        /**
         * A void method taking a callback makes Retrofit run the call asynchronously.
         */
        @GET("/channels/popular")
        void fetchPopularChannel(ApiCallbackAdapter<List<String>> callback);

        @POST("/channels/{channel_id}/activate.json")
        Object activateChannel(@Body Object body, @Path("channel_id") String channelId);
    }
}
