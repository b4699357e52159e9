package com.valvidor.lib.dolib.activity;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.ViewTreeObserver;

import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.object.CollectionFeature;

class HeroImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final CollectionDetailsActivity activity;
	final CollectionFeature feature;

	HeroImagePreDrawListener(CollectionDetailsActivity activity, CollectionFeature feature) {
		this.activity = activity;
		this.feature = feature;
	}

	@Override public boolean onPreDraw() {
		// Find a suitable size to pull from the server for our new Hero Image size
		int width = activity.heroImage.getWidth();

		// Hide the image until we can load it correctly
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
		// Transparent placeholder whose height is 1.9162 times the width. For example, 1000 px
		// wide gives 1916 px tall.
		shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
		shapeDrawable.setBounds(0, 0, width, (int) (width * 1.9162f));
		activity.heroImage.setImageDrawable(shapeDrawable);

		// Adjust the size and load image
		ImageLoader.with(activity.heroImage.getContext())
				.load(feature.badgeImageRetina)
				.resize(width, width)
				.centerCrop()
				.into(activity.heroImage);

		// Only do this once!
		activity.heroImage
				.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		// Returning true lets the current frame draw.
		return true;
	}
}
