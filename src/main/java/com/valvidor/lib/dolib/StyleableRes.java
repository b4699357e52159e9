package com.valvidor.lib.dolib;

/**
 * Styleable attribute arrays and indexes the dolib views read, as linked into R.
 */
public final class StyleableRes {

    public static final int[] RecipeDoCardView = R.styleable.RecipeDoCardView;
    public static final int RecipeDoCardView_iconSize = R.styleable.RecipeDoCardView_iconSize;
    public static final int RecipeDoCardView_showEdit = R.styleable.RecipeDoCardView_showEdit;
    public static final int RecipeDoCardView_showShadow = R.styleable.RecipeDoCardView_showShadow;

    private StyleableRes() {
    }
}
