/*
 * Runs every sync step as a task on one single-thread executor, so syncs and sends never overlap
 * and run in the order requested. syncAll pushes a pending recipe order, swaps fetched channels
 * and recipes into the database in one transaction, and only then sends stored trigger events.
 * post() hands each bus event to the main looper because the bus uses ThreadEnforcer.MAIN.
 */
package com.valvidor.lib.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.DateFormatter;
import com.valvidor.lib.SyncResult;
import com.valvidor.lib.api.ChannelApi;
import com.valvidor.lib.api.PersonalRecipeApi;
import com.valvidor.lib.api.satellite.SatellitePhotoApi;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.database.TriggerEventQuery;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.RecipeSentEvent;
import com.valvidor.lib.events.RefreshPersonalRecipesEvent;
import com.valvidor.lib.events.SyncFinishedEvent;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.TriggerEvent;
import com.valvidor.lib.sync.object.Photo;
import com.valvidor.lib.sync.photo.PhotoEventContent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;

import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.SqlStatement;
import se.emilsjolander.sprinkles.Transaction;

/**
 * Syncs the database with the backend on one background thread: personal recipes and channels
 * down, the recipe order and the unsent trigger events (photos) up. Bus events are posted on the
 * main thread.
 */
public final class SyncManager {

	private static SyncManager instance;

	private final Context context;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private SyncManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SyncManager getInstance(Context context) {
		// Rebuilt when called with a different application context; otherwise every caller shares
		// one executor and so one queue.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SyncManager(context);
		}
		return instance;
	}

	/**
	 * Sends a pending recipe order, replaces the stored personal recipes and channels with the
	 * backend's, sends the unsent trigger events, then posts SyncFinishedEvent (and, on success,
	 * RefreshPersonalRecipesEvent).
	 */
	public void syncAll() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				SyncResult result = syncRecipes();
				// A failed recipe sync sends no trigger events; SyncFinishedEvent is posted last
				// either way, after any RecipeSentEvent, since the main handler keeps post order.
				if (result == SyncResult.SUCCESS) {
					sendTriggerEvents();
					post(new RefreshPersonalRecipesEvent());
				}
				post(new SyncFinishedEvent(result));
			}
		});
	}

	/**
	 * A full sync when the recipes were never synced or their order is pending; otherwise only the
	 * unsent trigger events are sent.
	 */
	public void syncMissing(Context context) {
		if (!AppPreferences.isPersonalRecipesSynced(context) || !AppPreferences.isRecipeOrderSynced(context)) {
			syncAll();
		} else {
			requestSync();
		}
	}

	/**
	 * Sends each unsent trigger event; a sent one is deleted, a failed one stays for the next sync.
	 */
	public void requestSync() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				sendTriggerEvents();
			}
		});
	}

	private SyncResult syncRecipes() {
		try {
			PersonalRecipeApi recipeApi = new PersonalRecipeApi(context);
			// The local order is sent before the fetch, so the server already has it when the
			// recipes are fetched back.
			if (!AppPreferences.isRecipeOrderSynced(context)) {
				List<String> ids = new ArrayList<String>();
				for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.ASC).asList()) {
					ids.add(recipe.id);
				}
				recipeApi.sortRecipesSynchronous(ids, context);
			}
			// Both fetches finish before the transaction opens, so a network failure leaves the
			// stored data untouched.
			ModelList<Channel> channels = new ChannelApi(context).fetchChannels();
			ModelList<PersonalRecipe> recipes = recipeApi.fetchPersonalRecipes();
			Transaction transaction = new Transaction();
			try {
				ChannelStore.clearChannels();
				for (Channel channel : channels) {
					channel.save(transaction);
				}
				new SqlStatement("DELETE FROM personal_recipe").execute();
				for (PersonalRecipe recipe : recipes) {
					recipe.save(transaction);
				}
				// finish() in the finally block always runs; only with this flag set is the
				// transaction marked successful.
				transaction.setSuccessful(true);
			} finally {
				transaction.finish();
			}
			// Set only after the transaction, so syncMissing keeps choosing a full sync until one
			// completes.
			AppPreferences.setPersonalRecipesSynced(context, true);
			return SyncResult.SUCCESS;
		} catch (ApiError | NetworkException | RetrofitError e) {
			return SyncResult.FAILED;
		}
	}

	private void sendTriggerEvents() {
		SatellitePhotoApi photoApi = new SatellitePhotoApi(context);
		int unsent = 0;
		// Example: with three stored events where the second fails, the first and third rows are
		// deleted, the second gets lastFailedRetry and stays, and the notification shows a count
		// of 1.
		for (TriggerEvent event : TriggerEventQuery.getAllTriggerEvents().asList()) {
			boolean sent;
			try {
				sent = photoApi.send(toPhoto(event));
			} catch (IOException | RetrofitError e) {
				sent = false;
			}
			if (sent) {
				new SqlStatement("DELETE FROM trigger_event WHERE _id=?").execute(event.key);
				// The row is deleted even when its recipe is gone; then no RecipeSentEvent is
				// posted.
				PersonalRecipe recipe = PersonalRecipes.findById(event.recipeId);
				if (recipe != null) {
					post(new RecipeSentEvent(recipe));
				}
			} else {
				event.lastFailedRetry = DateFormatter.fromMillis(System.currentTimeMillis());
				event.save();
				unsent++;
			}
		}
		// With no stored events, unsent stays 0, so any earlier failure notification is cleared.
		if (unsent > 0) {
			SyncNotifications.showFailed(context, unsent);
		} else {
			SyncNotifications.clearFailed(context);
		}
	}

	private static Photo toPhoto(TriggerEvent event) throws IOException {
		PhotoEventContent content = PhotoEventContent.parse(event.content);
		File file = new File(content.filePath);
		// The whole file is read into memory and Base64-encoded without line breaks for the photo
		// payload.
		String image = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
		return new Photo(event.eventId, event.recipeId, event.appName, event.occurredAt, event.latitude,
				event.longitude, content.caption, file.getName(), image);
	}

	private void post(final Object event) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				BusProvider.getInstance().post(event);
			}
		});
	}
}
