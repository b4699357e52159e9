package com.valvidor.lib.api;

import com.valvidor.lib.network.ApiCallbackAdapter;
import com.valvidor.lib.object.Channel;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import se.emilsjolander.sprinkles.ModelList;

interface ChannelApi$ChannelService {
    /**
     * Methods that return values are synchronous and block the caller; the void one answers
     * through its callback.
     */
    @GET("/channels")
    ModelList<Channel> fetchChannels();

    @GET("/channels/popular")
    void fetchPopularChannel(ApiCallbackAdapter<List<String>> callback);
    
    @POST("/channels/{channel_id}/activate.json")
    Object activateChannel(@Body Object body, @Path("channel_id") String channelId);
}
