// Stand-in for the maker's page-animation library (com.valvidor.jazzhands), not served by any registry: the presenter with the members the app calls.
package com.valvidor.jazzhands;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.valvidor.jazzhands.animation.FadeAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates views, found by id inside each page of a pager, by how far their page is from the
 * centre while the pager scrolls.
 */
public class AnimationPresenter implements ViewPager.OnPageChangeListener {

	private final ViewPager pager;
	private final List<Integer> viewIds = new ArrayList<Integer>();
	private final List<FadeAnimation> animations = new ArrayList<FadeAnimation>();

	public AnimationPresenter(ViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Registers an animation for the views with this id.
	 */
	public void addAnimation(int viewId, FadeAnimation animation) {
		viewIds.add(viewId);
		animations.add(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int width = pager.getWidth();
		if (width == 0) {
			return;
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			float offset = (page.getLeft() - pager.getScrollX()) / (float) width;
			int pageIndex = Math.round(page.getLeft() / (float) width);
			for (int j = 0; j < viewIds.size(); j++) {
				View view = page.findViewById(viewIds.get(j));
				if (view != null) {
					animations.get(j).animate(view, pageIndex, offset);
				}
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
