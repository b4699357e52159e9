package com.valvidor.lib.database;

import com.valvidor.lib.object.Channel;

import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.SqlStatement;

/**
 * Channels stored in the channel table, looked up by the backend's channel id.
 */
public final class ChannelStore {

	private ChannelStore() {
	}

	public static Channel getChannel(String channelId) {
		return Query.one(Channel.class, "SELECT * FROM channel WHERE channel_id=?", channelId).get();
	}

	public static void clearChannels() {
		new SqlStatement("DELETE FROM channel").execute();
	}
}
