package com.valvidor.lib.sync.photo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The content of a photo trigger event, stored as JSON in TriggerEvent.content: the picture's file
 * and its optional caption.
 */
public final class PhotoEventContent {
	@SerializedName("file_path")
	public final String filePath;

	@SerializedName("caption")
	public final String caption;

	private PhotoEventContent(String filePath, String caption) {
		this.filePath = filePath;
		this.caption = caption;
	}

	public static String create(String filePath, String caption) {
		return new Gson().toJson(new PhotoEventContent(filePath, caption));
	}

	public static PhotoEventContent parse(String content) {
		return new Gson().fromJson(content, PhotoEventContent.class);
	}
}
