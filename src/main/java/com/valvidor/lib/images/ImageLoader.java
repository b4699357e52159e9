package com.valvidor.lib.images;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * Loads images (remote or file: URIs) through Picasso.
 */
public final class ImageLoader {

	private ImageLoader() {
	}

	/**
	 * skipMemoryCache reads the image again even when Picasso holds it, for files that change.
	 */
	public static void load(Context context, Target target, String uri, boolean skipMemoryCache) {
		RequestCreator request = with(context).load(uri);
		if (skipMemoryCache) {
			request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
		}
		request.into(target);
	}

	public static void load(Context context, ImageView imageView, String uri) {
		with(context).load(uri).into(imageView);
	}

	public static Picasso with(Context context) {
		return Picasso.with(context);
	}
}
