// Stand-in for the maker's page-animation library (com.valvidor.jazzhands): its fade animation.
package com.valvidor.jazzhands.animation;

import android.view.View;

/**
 * Fade by page offset: for page -1 every page, otherwise only that page. Without reverse the view
 * is opaque on its centred page and fades out as the page slides away; with reverse the other way.
 */
public class FadeAnimation {

	private final int page;
	private final boolean reverse;

	public FadeAnimation(int page, boolean reverse) {
		this.page = page;
		this.reverse = reverse;
	}

	public void animate(View view, int pageIndex, float offset) {
		if (page != -1 && page != pageIndex) {
			return;
		}
		float distance = Math.min(1f, Math.abs(offset));
		view.setAlpha(reverse ? distance : 1f - distance);
	}
}
