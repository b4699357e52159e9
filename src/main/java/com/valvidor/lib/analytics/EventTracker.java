/*
 * Collects analytics events, adds device, user and session fields to each, queues it for batched
 * upload, and also reports most of them to Google Analytics as screen views. Each track method
 * turns its arguments into a string map and passes it to sendEvent. sendEvent prefixes the name,
 * merges the map over the common fields from buildEventData, and appends a name/data pair to
 * pendingEvents. flushEvents swaps that queue out and hands the batch to MetricApi with an
 * EventSendCallback that requeues it on failure. Calls share mutable state: previousEventName
 * links each event to the one before it, SHOWN and SUGGESTED events start the flowUuid or
 * promoUuid that later events reuse, and setBrowseType feeds last_browse_tab.
 */
package com.valvidor.lib.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.DoType;
import com.valvidor.lib.PreferenceUtils;
import com.valvidor.lib.RecipeState;
import com.valvidor.lib.api.MetricApi;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.StorageException;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.object.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Queues every tracked event in pendingEvents for batched upload through MetricApi, and also
 * reports it to Google Analytics unless it is sync or sync_success (or the tracking id could not be
 * read). A background task started in the constructor handles the queue.
 */
public class EventTracker
{
	/**
	 * Holds the single tracker that getInstance creates on its first call.
	 */
	public static EventTracker instance;
	/**
	 * Formats created_at as local date and time to the second, followed by a numeric zone offset
	 * such as +0100.
	 */
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

	public static String generateUuid()
	{
		return UUID.randomUUID().toString();
	}

	/**
	 * Only the first call's context is used; later calls return the same tracker and ignore the
	 * argument.
	 */
	public static EventTracker getInstance(Context context)
	{
		if (instance == null)
		{
			// The application context is kept so that the long-lived tracker does not hold on to
			// an activity.
			instance = new EventTracker(context.getApplicationContext());
		}
		return instance;
	}

	private final Context context;

	private MetricApi metricApi;
	/**
	 * Each entry is a map with "name" and "data" keys. The list is package-visible so
	 * EventSendCallback can requeue events, and flushEvents replaces it, so it is read and written
	 * under the tracker's lock.
	 */
	List<HashMap<String, Object>> pendingEvents;
	/**
	 * Stays null when reading the tracking id throws StorageException; sendEvent then skips Google
	 * Analytics.
	 */
	private Tracker analyticsTracker;
	/**
	 * Loaded from preferences, or created and stored once, so the same id is kept across launches.
	 */
	private String installationUuid;

	/**
	 * Replaced by the RECIPE_SUGGESTED and WIDGET_SUGGESTED promo events and reused by the other
	 * promo events; null until the first of those.
	 */
	private String promoUuid;
	/**
	 * Replaced by every SHOWN edit-recipe, gallery or confirm event and read by the camera events;
	 * null before the first SHOWN.
	 */
	private String flowUuid;

	// Name of the last event sent.
	private String previousEventName;
	/**
	 * Set only through setBrowseType; while it is null, no last_browse_tab is added.
	 */
	private BrowseType browseType;

	private EventTracker(Context context)
	{
		this.context = context.getApplicationContext();
		metricApi = new MetricApi(this.context);
		pendingEvents = new ArrayList<HashMap<String, Object>>();
		try
		{
			analyticsTracker = GoogleAnalytics.getInstance(context).newTracker(EnvironmentProvider.getInstance(context).gaTrackingId);
		}
		catch (StorageException e)
		{
			// Do nothing: analyticsTracker stays null and events are only queued for MetricApi.
		}
		// On first run no id is stored, so a random one is generated and saved under the same key.
		installationUuid = PreferenceUtils.getString(context, "com.valvidor.lib.PREFS", "ifttt_installation_uuid");
		if (installationUuid == null)
		{
			installationUuid = UUID.randomUUID().toString();
			PreferenceUtils.putString(context, "com.valvidor.lib.PREFS", "ifttt_installation_uuid", installationUuid);
		}
		// A single background thread runs FlushTask at once and then every 20 seconds; with
		// scheduleAtFixedRate, a run that throws cancels all later runs.
		Executors.newScheduledThreadPool(1).scheduleAtFixedRate(new FlushTask(this), 0, 20, TimeUnit.SECONDS);
	}

	/**
	 * The id of this installation, sent with every event.
	 */
	public String getInstallationUuid()
	{
		return installationUuid;
	}

	/**
	 * Send {@param eventName}.
	 */
	public void trackEvent(String eventName)
	{
		// Passing NONE still writes an "aspect" key, with that constant's label as its value.
		trackEvent(eventName, Aspect.NONE);
	}

	/**
	 * Send {@param eventName} with an {@param aspect}.
	 */
	public void trackEvent(String eventName, Aspect aspect)
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("aspect", aspect.toString());
		sendEvent(eventName, eventData);
	}

	/**
	 * Start sending a event {@param eventName} with {@param eventData}.
	 */
	public void sendEvent(String eventName, Map<String, String> eventData)
	{
		// The prefix depends on the app. For example, "sync" becomes "do.android.sync" in a Do app
		// and "android.sync" otherwise.
		String prefix = ActivityUtils.isDoApp(context) ? "do." : "";
		String fullEventName = prefix + "android." + eventName;
		HashMap<String, Object> requestParam = buildEventData(fullEventName, eventName);
		// The caller's keys are merged last, so they overwrite any common field of the same name.
		requestParam.putAll(eventData);

		HashMap<String, Object> eventParam = new HashMap<String, Object>();
		eventParam.put("name", fullEventName);
		eventParam.put("data", requestParam);
		// Only queued here. The upload happens when the queue is flushed. The queue is guarded by
		// the tracker's lock, as the flush thread copies and replaces it.
		synchronized (this)
		{
			pendingEvents.add(eventParam);
		}

		// The sync and sync_success events are not sent to Google Analytics, nor is any event when
		// the tracking id could not be read.
		if (!"sync".equals(eventName) && !"sync_success".equals(eventName) && analyticsTracker != null)
		{
			// Google Analytics gets the unprefixed name, while the queued event carries the full
			// name.
			analyticsTracker.setScreenName(eventName);
			analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
		}
	}

	/**
	 * Save the user-selected browse type when viewing shared recipe for later tracking of shared recipes.
	 */
	public void setBrowseType(BrowseType browseType)
	{
		this.browseType = browseType;
	}

	/**
	 * Maps the given type with the same names as browseTypeName but does not store it. A null type
	 * throws NullPointerException at the switch.
	 */
	public void trackBrowse(BrowseType browseType, int offset)
	{
		String mode;
		switch (browseType)
		{
			case COLLECTION:
				mode = "collections";
				break;
			case CREATE:
				mode = "create";
				break;
			case RECOMMENDED:
				mode = "recommended";
				break;
			case CHANNEL:
				mode = "channel";
				break;
			case SEARCH:
				mode = "search";
				break;
			default:
				throw new IllegalStateException("Create type " + browseType + " not currently supported.");
		}
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("mode", mode);
		eventData.put("offset", Integer.toString(offset));
		sendEvent("browse_shared_recipes", eventData);
	}

	/**
	 * last_browse_tab is added only if setBrowseType was called earlier.
	 */
	public void trackRecipeCreateSuccess()
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		if (browseType != null)
		{
			eventData.put("last_browse_tab", browseTypeName());
		}
		sendEvent("recipe_create_success", eventData);
	}

	public void trackEditRecipe(EditRecipeEvent editEvent)
	{
		String eventName;
		switch (editEvent)
		{
			case DISMISSED:
				eventName = "dismissed";
				break;
			case SAVED:
				eventName = "saved";
				break;
			case SHOWN:
				// Starts a new flow, but the edit_recipe event itself carries no flow_uuid.
				flowUuid = generateFlowUuid();
				eventName = "shown";
				break;
			default:
				throw new IllegalStateException("Event type " + editEvent.name() + " not currently supported.");
		}

		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("event", eventName);
		sendEvent("edit_recipe", eventData);
	}

	/**
	 * Both shorter overloads chain down to the full one, using Aspect.NONE and no extra params as
	 * defaults.
	 */
	public void trackStatement(String eventName, String statementId, String pressUuid)
	{
		trackStatement(eventName, Aspect.NONE, statementId, pressUuid);
	}

	public void trackStatement(String eventName, Aspect aspect, String statementId, String pressUuid)
	{
		trackStatement(eventName, aspect, statementId, pressUuid, null);
	}

	public void trackStatement(String eventName, Aspect aspect, String statementId, String pressUuid,
		HashMap<String, String> additionalParams)
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("press_uuid", pressUuid);
		eventData.put("statement_id", statementId);
		eventData.put("aspect", aspect.toString());
		if (additionalParams != null)
		{
			// Extra params are merged after the fixed keys, so they can overwrite press_uuid,
			// statement_id or aspect.
			eventData.putAll(additionalParams);
		}
		sendEvent(eventName, eventData);
	}

	public void trackRecipeOverlayClosed(String closeMethod)
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("close_method", closeMethod);
		sendEvent("recipe_overlay_closed", eventData);
	}

	/**
	 * The list is expected to be in its order after the move. For example, with [a, b, c] and
	 * newPosition 2, statement_id is "c" and sorted_personal_recipes is "[a, b, c]". A newPosition
	 * outside the list throws IndexOutOfBoundsException.
	 */
	public void trackRecipeReordered(int newPosition, int oldPosition, List<String> sortedPersonalRecipes)
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("new_position", String.valueOf(newPosition));
		eventData.put("old_position", String.valueOf(oldPosition));
		eventData.put("sorted_personal_recipes", Arrays.toString(sortedPersonalRecipes.toArray()));
		eventData.put("statement_id", sortedPersonalRecipes.get(newPosition));
		sendEvent("recipe_reordered", eventData);
	}

	public void trackPromo(PromoEvent promoEvent)
	{
		trackPromo(promoEvent, null);
	}

	/**
	 * Only the recipe and widget SUGGESTED events start a new promoUuid. The viewed events and
	 * both hovering events send the current one, which is null if no suggestion has been tracked
	 * yet.
	 */
	public void trackPromo(PromoEvent promoEvent, Integer offset)
	{
		String eventName;
		switch (promoEvent)
		{
			case RECIPE_SUGGESTED:
				eventName = "promo_recipe_suggested";
				promoUuid = generateFlowUuid();
				break;
			case RECIPE_VIEWED:
				eventName = "promo_recipe_viewed";
				break;
			case WIDGET_SUGGESTED:
				eventName = "promo_widget_suggested";
				promoUuid = generateFlowUuid();
				break;
			case WIDGET_VIEWED:
				eventName = "promo_widget_viewed";
				break;
			case HOVERING_SUGGESTED:
				eventName = "promo_hovering_suggested";
				break;
			case HOVERING_VIEWED:
				eventName = "promo_hovering_viewed";
				break;
			default:
				throw new IllegalStateException("Event type " + promoEvent.name() + " not currently supported.");
		}
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("uuid", promoUuid);
		// offset is written only when given, and the single-argument overload passes null.
		if (offset != null)
		{
			eventData.put("offset", offset.toString());
		}
		sendEvent(eventName, eventData);
	}

	public void trackRecipeCancel(String cancelUuid, String pressUuid)
	{
		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("cancel_uuid", cancelUuid);
		eventData.put("press_uuid", pressUuid);
		eventData.put("mode", "cancelled");
		sendEvent("recipe_cancel", eventData);
	}

	public void trackCameraFilter(String currentFilter, String previousFilter)
	{
		Map<String, String> eventData = new HashMap<String, String>();
		eventData.put("current_filter", currentFilter);
		eventData.put("previous_filter", previousFilter);
		// Reuses the flow started by the last SHOWN event, or sends null if none has been tracked.
		eventData.put("flow_uuid", flowUuid);
		sendEvent("camera_filter", eventData);
	}

	public void trackCameraGallery(CameraGalleryEvent galleryEvent)
	{
		String eventName;
		switch (galleryEvent)
		{
			case DISMISSED:
				eventName = "dismissed";
				break;
			case SELECTED:
				eventName = "selected";
				break;
			case SHOWN:
				// A new id is assigned before the map is built, so the shown event already carries
				// it.
				flowUuid = generateFlowUuid();
				eventName = "shown";
				break;
			default:
				throw new IllegalStateException("Event type " + galleryEvent.name() + " not currently supported.");
		}

		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("event", eventName);
		eventData.put("flow_uuid", flowUuid);
		sendEvent("camera_gallery", eventData);
	}

	/**
	 * Both switches must match a case, otherwise IllegalStateException is thrown before anything
	 * is queued.
	 */
	public void trackCameraConfirm(CameraConfirmMethod method, CameraConfirmEvent confirmEvent)
	{
		String eventMethod;
		switch (method)
		{
			case FAST_TAP:
				eventMethod = "fast_tap";
				break;
			case HOLD:
				eventMethod = "hold";
				break;
			default:
				throw new IllegalStateException("Event type " + confirmEvent.name() + " not currently supported.");
		}

		String eventName;
		switch (confirmEvent)
		{
			case CONFIRMED:
				eventName = "confirmed";
				break;
			case DISMISSED:
				eventName = "dismissed";
				break;
			case SHOWN:
				flowUuid = generateFlowUuid();
				eventName = "shown";
				break;
			default:
				throw new IllegalStateException("Event type " + confirmEvent.name() + " not currently supported.");
		}

		HashMap<String, String> eventData = new HashMap<String, String>();
		eventData.put("method", eventMethod);
		eventData.put("event", eventName);
		eventData.put("flow_uuid", flowUuid);
		sendEvent("camera_confirm", eventData);
	}

	/**
	 * Builds the common fields for one event and, as a side effect, advances previousEventName.
	 * Each call to sendEvent therefore changes what the next event reports, sync events included.
	 */
	private HashMap<String, Object> buildEventData(String fullEventName, String eventName)
	{
		HashMap<String, Object> eventData = new HashMap<String, Object>();
		// IFTTT gets no tool key; any other type not listed below throws.
		DoType doType = AppSettings.getInstance(context).getDoType();
		if (doType != DoType.IFTTT)
		{
			String tool;
			switch (doType)
			{
				case DO_BUTTON:
					tool = "button";
					break;
				case DO_CAMERA:
					tool = "camera";
					break;
				case DO_NOTE:
					tool = "note";
					break;
				default:
					throw new IllegalStateException("App " + doType.name() + " is not currently supported.");
			}
			eventData.put("tool", tool);
		}

		// Both offsets are converted from milliseconds to seconds. For UTC+1, a raw offset of
		// 3600000 ms gives 3600. getDSTSavings returns the zone's DST amount whether or not DST is
		// in effect now.
		TimeZone tz = new GregorianCalendar().getTimeZone();
		int offsetSeconds =
			(int) TimeUnit.SECONDS.convert(tz.getRawOffset(), TimeUnit.MILLISECONDS);
		int dstOffsetSeconds =
			(int) TimeUnit.SECONDS.convert(tz.getDSTSavings(), TimeUnit.MILLISECONDS);
		eventData.put("session_id", AppPreferences.getSessionId(context));
		eventData.put("android_version", Integer.toString(Build.VERSION.SDK_INT));
		eventData.put("device_name", Build.MODEL);
		eventData.put("ifttt_installation_uuid", installationUuid);
		// The time the event was queued, not the time it was uploaded.
		eventData.put("created_at", timestampFormat.format(new Date()));
		eventData.put("timezone_offset_secs", offsetSeconds);
		eventData.put("dst_offset_secs", dstOffsetSeconds);
		try
		{
			eventData.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the package lookup fails, app_version is left out and the event is still sent.
			Logger.logException(e);
		}

		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		eventData.put("carrier_name", manager.getNetworkOperatorName());

		// login and user_id are each added only when non-null.
		User currentUser = AppSettings.getInstance(context).getCurrentUser();
		if (currentUser != null)
		{
			if (currentUser.login != null)
			{
				eventData.put("login", currentUser.login);
			}
			if (currentUser.id != null)
			{
				eventData.put("user_id", currentUser.id);
			}
		}

		// For example, after "android.a" is queued, the next event "android.b" gets
		// previous_event_name "android.a". The very first event has no such key.
		if (previousEventName != null)
		{
			eventData.put("previous_event_name", previousEventName);
		}
		previousEventName = fullEventName;

		// Track the browse type when engaging with shared recipes.
		if (eventName.equals("shared_recipe") || eventName.equals("use_shared_recipe_submitted") ||
			eventName.equals("use_shared_recipe_success"))
		{
			if (browseType != null)
			{
				if (RecipeState.getInstance().getRecipeId() != null)
				{
					eventData.put("recipe_id", RecipeState.getInstance().getRecipeId());
				}
				eventData.put("last_browse_tab", browseTypeName());
			}
		}

		return eventData;
	}

	/**
	 * Does nothing when the queue is empty. Otherwise it sends one snapshot per call and returns
	 * without waiting for the upload.
	 */
	final void flushEvents()
	{
		if (!pendingEvents.isEmpty())
		{
			// The queue is copied and replaced under the tracker's lock, so events added during the
			// upload go into the new list and not into this batch.
			final List<HashMap<String, Object>> sendingEvents = new ArrayList<HashMap<String, Object>>();
			synchronized (this)
			{
				sendingEvents.addAll(pendingEvents);
				pendingEvents = new ArrayList<HashMap<String, Object>>();
			}
			// The callback keeps the same snapshot list, so on error exactly this batch is
			// requeued.
			metricApi.sendEvents(sendingEvents, new EventSendCallback(this, sendingEvents));
		}
	}

	/**
	 * Callers must check that browseType is non-null first, because a null value throws
	 * NullPointerException at the switch.
	 */
	private String browseTypeName()
	{
		String browse;
		switch (browseType)
		{
			case COLLECTION:
				browse = "collections";
				break;
			case CREATE:
				browse = "create";
				break;
			case RECOMMENDED:
				browse = "recommended";
				break;
			case CHANNEL:
				browse = "channel";
				break;
			case SEARCH:
				browse = "search";
				break;
			default:
				throw new IllegalStateException("Create type " + browseType.name() + " not currently supported.");
		}
		return browse;
	}

	/**
	 * Returns a fresh random UUID on each call, like generateUuid.
	 */
	public static String generateFlowUuid()
	{
		return UUID.randomUUID().toString();
	}
}
