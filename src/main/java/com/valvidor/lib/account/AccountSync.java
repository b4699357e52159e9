package com.valvidor.lib.account;

import android.content.Context;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.api.ChannelApi;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.User;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Transaction;

/**
 * Refreshes the signed-in account's data: the user, and the services (channels) into the database.
 */
public final class AccountSync {

	private static AccountSync instance;

	private final Context context;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private AccountSync(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AccountSync getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AccountSync(context);
		}
		return instance;
	}

	/**
	 * Stores the backend's user as AppSettings' current user; a failure keeps the stored one.
	 */
	public void fetchUser() {
		new UserApi(context).fetchUser(new ApiCallback<User>() {
			@Override
			public void onSuccess(ApiResponse response, User user) {
				AppSettings.getInstance(context).setCurrentUser(user);
			}

			@Override
			public void onError(ApiError error) {
			}
		});
	}

	/**
	 * Replaces the stored channels with the backend's, in the background; a failure keeps them.
	 */
	public void fetchServices() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ModelList<Channel> channels;
				try {
					channels = new ChannelApi(context).fetchChannels();
				} catch (ApiError | NetworkException e) {
					return;
				}
				Transaction transaction = new Transaction();
				try {
					ChannelStore.clearChannels();
					for (Channel channel : channels) {
						channel.save(transaction);
					}
					transaction.setSuccessful(true);
				} finally {
					transaction.finish();
				}
			}
		});
	}
}
