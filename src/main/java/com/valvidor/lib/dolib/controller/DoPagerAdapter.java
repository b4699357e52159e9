/*
 * Supplies the pager's pages. Each recipe id gets a page created by reflection from the configured
 * class, bound to the id and sharing the controller's recipe callback. Live pages are kept by
 * position, so the controller can reach the current page or the first one. When the ids are
 * replaced, getItemPosition keeps a page only if its recipe still sits at that page's slot;
 * otherwise the page is dropped and rebuilt.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.valvidor.lib.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per recipe id. Pages are built through the page class's (Context, boolean) constructor;
 * the first page plays the first-run hint until the hint is dismissed.
 */
public class DoPagerAdapter extends PagerAdapter {

	private final DoPagerController controller;
	private final Class<? extends PagerRecipeController> pageClass;
	private final List<String> recipeIds = new ArrayList<String>();
	/**
	 * Live pages keyed by position; entries are removed in destroyItem and when getItemPosition
	 * discards a page.
	 */
	private final SparseArray<PagerRecipeController> pages = new SparseArray<PagerRecipeController>();

	DoPagerAdapter(DoPagerController controller, Class<? extends PagerRecipeController> pageClass) {
		this.controller = controller;
		this.pageClass = pageClass;
	}

	void setRecipeIds(List<String> ids) {
		recipeIds.clear();
		recipeIds.addAll(ids);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return recipeIds.size();
	}

	public String getRecipeId(int position) {
		// Out-of-range positions, such as the current item of an empty pager, give null instead of
		// throwing.
		return position >= 0 && position < recipeIds.size() ? recipeIds.get(position) : null;
	}

	public int indexOf(String recipeId) {
		return recipeIds.indexOf(recipeId);
	}

	public PagerRecipeController getPage(int position) {
		return pages.get(position);
	}

	public PagerRecipeController getCurrentPage() {
		// Null when the current position has no live page, for example before the pager has built
		// it.
		return pages.get(controller.pager.getCurrentItem());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// hintShown is set below once the hint starts, so a rebuilt page 0 does not play the hint
		// a second time.
		boolean playNux = position == 0 && !controller.hintShown && !AppPreferences.isHintDismissed(controller.activity);
		final PagerRecipeController page;
		try {
			// The page class needs a public (Context, boolean) constructor; any reflection
			// failure, including a missing constructor, becomes an IllegalStateException.
			page = pageClass.getConstructor(android.content.Context.class, boolean.class)
					.newInstance(controller.activity, playNux);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create page " + pageClass.getName(), e);
		}
		page.recipeCallback = controller.recipeCallback;
		page.bindRecipe(recipeIds.get(position));
		if (playNux) {
			controller.hintShown = true;
			// The page starts its hint on a posted pass and shows it 300 ms later; taps count from then.
			page.getView().postDelayed(new Runnable() {
				@Override
				public void run() {
					page.enableNuxClick(0);
				}
			}, 300);
		}
		container.addView(page.getView());
		// A page already stored at this position is replaced.
		pages.put(position, page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((PagerRecipeController) object).getView());
		// The entry is removed only if it still holds this page, since getItemPosition may have
		// removed it already or a newer page may fill the slot.
		if (pages.get(position) == object) {
			pages.remove(position);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((PagerRecipeController) object).getView() == view;
	}

	/**
	 * Pages keep their place when their recipe keeps its place; otherwise they are rebuilt.
	 */
	@Override
	public int getItemPosition(Object object) {
		PagerRecipeController page = (PagerRecipeController) object;
		int index = recipeIds.indexOf(page.getRecipeId());
		// Example: ids [a, b] become [b, a]. Recipe a's new index is 1, but pages.get(1) is b's
		// page, so a's page is dropped and rebuilt.
		if (index >= 0 && pages.get(index) == page) {
			return index;
		}
		// The page is removed by identity, because its old position is not known here.
		for (int i = 0; i < pages.size(); i++) {
			if (pages.valueAt(i) == page) {
				pages.removeAt(i);
				break;
			}
		}
		return POSITION_NONE;
	}
}
