/*
 * Three edit-recipe event values: dismissed, saved and shown.
 */
package com.valvidor.lib.analytics;

public enum EditRecipeEvent
{
	DISMISSED, SAVED, SHOWN
}
