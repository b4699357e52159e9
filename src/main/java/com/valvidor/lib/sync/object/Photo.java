/*
 * Upload payload for one photo event, where Gson writes each field under the key in its
 * SerializedName annotation, e.g. eventId as event_id. Every value is a string, coordinates and
 * time included, so their format is set by whoever builds the object.
 */
package com.valvidor.lib.sync.object;

import com.google.gson.annotations.SerializedName;

/**
 * A photo trigger event as uploaded to the satellite host: the event, the caption and the JPEG
 * (Base64).
 */
public class Photo {
	@SerializedName("event_id")
	public final String eventId;

	@SerializedName("recipe_id")
	public final String recipeId;

	@SerializedName("app_name")
	public final String appName;

	@SerializedName("occurred_at")
	public final String occurredAt;

	@SerializedName("latitude")
	public final String latitude;

	@SerializedName("longitude")
	public final String longitude;

	@SerializedName("caption")
	public final String caption;

	@SerializedName("file_name")
	public final String fileName;

	@SerializedName("image")
	public final String image;

	/**
	 * Values are stored as given, with no checks, and a null field is left out of Gson's output
	 * unless serializeNulls is enabled.
	 */
	public Photo(String eventId, String recipeId, String appName, String occurredAt, String latitude,
			String longitude, String caption, String fileName, String image) {
		this.eventId = eventId;
		this.recipeId = recipeId;
		this.appName = appName;
		this.occurredAt = occurredAt;
		this.latitude = latitude;
		this.longitude = longitude;
		this.caption = caption;
		this.fileName = fileName;
		this.image = image;
	}
}
