package com.valvidor.lib.dolib.controller;

import android.content.Context;
import android.view.View;

import com.valvidor.lib.controller.ViewController;

/**
 * One page of the do pager: a recipe with its title and do button. Subclasses are created by the
 * pager through their (Context, boolean playNux) constructor.
 */
public abstract class PagerRecipeController extends ViewController {

	protected final Context context;

	public PagerRecipeCallback recipeCallback;

	public PagerRecipeController(Context context) {
		this.context = context;
	}

	public abstract void bindRecipe(String recipeId);

	public abstract String getRecipeId();

	public abstract int getRecipeColor();

	public abstract void showTitle(int duration);

	public abstract void hideTitle(int duration);

	public abstract void setDoButtonVisible(boolean show, int duration);

	public abstract void enableNuxClick(int delay);

	public abstract void hideNuxText(int delay);

	public abstract void finishNux(int duration);

	public abstract float getContentOffset();

	public abstract View getDoButtonView();

	public abstract View getTitleView();
}
