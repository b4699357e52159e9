package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.pager.PagerListener;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.lib.dolib.view.SwipeViewPager;
import com.valvidor.lib.dolib.view.TouchArea;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A full-screen pager with one page per personal recipe (in the overlay's order), an app-drawn
 * background below it, app controls above it, status dots for events being sent and an empty
 * state when there are no recipes.
 */
public abstract class DoPagerController extends ViewController {

	public final Activity activity;
	public final DoPagerAdapter adapter;
	protected final SwipeViewPager pager;
	public final View doButtonView;
	protected final RelativeLayout foregroundView;
	protected boolean hintShown;
	final PagerRecipeCallback recipeCallback = new DoPagerRecipeCallback(this);
	boolean processing;
	private final ViewGroup statusDots;
	private final View emptyStateView;
	private final List<PersonalRecipe> history = new ArrayList<PersonalRecipe>();

	public DoPagerController(Activity activity, Class<? extends PagerRecipeController> pageClass,
			ViewController emptyStateController, PagerListener pagerListener) {
		this.activity = activity;
		setView(LayoutInflater.from(activity).inflate(LayoutIds.controller_pager, null));
		pager = (SwipeViewPager) findView(R.id.do_pager);
		foregroundView = (RelativeLayout) findView(R.id.do_pager_foreground);
		doButtonView = findView(R.id.do_pager_do_button);
		statusDots = (ViewGroup) findView(R.id.do_pager_status_dots_touch_target);
		statusDots.setOnClickListener(new StatusDotsClickListener(pagerListener));
		emptyStateView = findView(R.id.do_pager_empty_state);
		emptyStateView.setBackgroundColor(getBackgroundColor());
		((ViewGroup) emptyStateView).addView(emptyStateController.getView());
		adapter = new DoPagerAdapter(this, pageClass);
		pager.addOnPageChangeListener(new CurrentRecipeListener(this));

		inflateBackground((FrameLayout) findView(R.id.do_pager_background));
		inflateForeground(foregroundView);
		onRecipesLoaded();
	}

	protected abstract void inflateBackground(FrameLayout background);

	protected abstract void inflateForeground(RelativeLayout foreground);

	/**
	 * The colour behind the empty state.
	 */
	protected abstract int getBackgroundColor();

	/**
	 * The do button was pressed on the current page.
	 */
	public abstract void startCancelConfirm();

	/**
	 * The held finger moved into another area.
	 */
	public abstract void updateTouchArea(TouchArea touchArea);

	/**
	 * A release on the button starts a new event for the recipe, shown by a status dot tagged with
	 * the returned event id. Other areas start nothing and return null.
	 */
	public String onTouchArea(TouchArea touchArea, String recipeId, int position) {
		if (!TouchArea.WITHIN.equals(touchArea)) {
			return null;
		}
		String eventId = UUID.randomUUID().toString();
		StatusDotView dot = new StatusDotView(activity, adapter.getPage(position).getRecipeColor(),
				activity.getResources().getDimensionPixelSize(R.dimen.status_dot_size));
		dot.setTag(eventId);
		int margin = dot.getDotSize() / 2;
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dot.getDotSize(), dot.getDotSize());
		params.setMargins(margin, 0, margin, 0);
		statusDots.addView(dot, new android.widget.LinearLayout.LayoutParams(params));
		return eventId;
	}

	/**
	 * Loads the recipes into the pager for the first time.
	 */
	public void onRecipesLoaded() {
		adapter.setRecipeIds(loadRecipeIds());
		pager.setAdapter(adapter);
		AppPreferences.setCurrentRecipeId(activity, getCurrentRecipeId());
		updateEmptyState();
	}

	/**
	 * Reloads the recipes and keeps the current recipe in view when it is still there.
	 */
	protected void onRecipesChanged() {
		String current = getCurrentRecipeId();
		adapter.setRecipeIds(loadRecipeIds());
		int index = adapter.indexOf(current);
		if (index >= 0) {
			pager.setCurrentItem(index, false);
		}
		AppPreferences.setCurrentRecipeId(activity, getCurrentRecipeId());
		updateEmptyState();
	}

	private List<String> loadRecipeIds() {
		List<String> ids = new ArrayList<String>();
		for (PersonalRecipe recipe : PersonalRecipes.getAllSorted(SortOrder.DESC)) {
			ids.add(recipe.id);
		}
		return ids;
	}

	private void updateEmptyState() {
		boolean empty = adapter.getCount() == 0;
		emptyStateView.setVisibility(empty ? View.VISIBLE : View.GONE);
		pager.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Back on screen (after the overlay or another screen changed recipes): reload them.
	 */
	public void onResumeView() {
		onRecipesChanged();
	}

	public void onDestroyController() {
		pager.setAdapter(null);
		statusDots.removeAllViews();
	}

	public List<PersonalRecipe> getHistory() {
		return history;
	}

	/**
	 * A recipe's event reached the backend: its dots are done.
	 */
	public void onRecipeSent() {
		for (int i = statusDots.getChildCount() - 1; i >= 0; i--) {
			((StatusDotView) statusDots.getChildAt(i)).finish();
		}
	}

	/**
	 * True while the do button is held.
	 */
	public boolean isProcessing() {
		return processing;
	}

	public void showControls(int duration) {
		fade(foregroundView, 1f, duration);
		fade(statusDots, 1f, duration);
		if (adapter.getCurrentPage() != null) {
			adapter.getCurrentPage().showTitle(duration);
		}
	}

	public void hideControls(int duration) {
		fade(foregroundView, 0f, duration);
		fade(statusDots, 0f, duration);
		if (adapter.getCurrentPage() != null) {
			adapter.getCurrentPage().hideTitle(duration);
		}
	}

	private static void fade(final View view, final float alpha, int duration) {
		view.animate().cancel();
		if (alpha > 0) {
			view.setVisibility(View.VISIBLE);
		}
		view.animate().alpha(alpha).setDuration(duration).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(alpha > 0 ? View.VISIBLE : View.INVISIBLE);
			}
		}).start();
	}

	/**
	 * Ends the first-run hint for good; the title and the controls that it hid come back.
	 */
	public void hideHint() {
		hintShown = false;
		AppPreferences.setHintDismissed(activity, true);
		PagerRecipeController page = adapter.getPage(0);
		if (page != null) {
			page.hideNuxText(300);
			page.finishNux(300);
			page.showTitle(300);
		}
		showControls(300);
	}

	/**
	 * While the recipe overlay is up the pages cannot be swiped.
	 */
	public void setOverlayMode(boolean overlayMode) {
		pager.setSwipeEnabled(!overlayMode);
	}

	public void moveToPage(int position, boolean smoothScroll) {
		pager.setCurrentItem(position, smoothScroll);
	}

	public void fadeOut(int duration) {
		fade(pager, 0f, duration);
		hideControls(duration);
	}

	public void fadeIn(int duration) {
		fade(pager, 1f, duration);
		showControls(duration);
	}

	public void selectRecipe(String recipeId, boolean smoothScroll) {
		int index = adapter.indexOf(recipeId);
		if (index >= 0) {
			pager.setCurrentItem(index, smoothScroll);
		}
	}

	public void showPage(int position) {
		pager.setCurrentItem(position, false);
	}

	public String getCurrentRecipeId() {
		return adapter.getRecipeId(pager.getCurrentItem());
	}

	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}
}
