package com.valvidor.lib;

/**
 * Where a shared recipe was opened from, handed to the shared-recipe screen.
 */
public enum RecipeSource {
	DO_PROMO,
	SEARCH,
	BROWSE,
	DEEP_LINK
}
