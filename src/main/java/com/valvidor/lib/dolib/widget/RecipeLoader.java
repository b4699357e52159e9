package com.valvidor.lib.dolib.widget;

import android.content.Context;

import com.valvidor.lib.object.PersonalRecipe;

import java.util.List;

/**
 * A callback to load personal recipes to display on widget.
 */
public interface RecipeLoader {

  /**
   * Loads personal recipes for the given widget Id.
   *
   * @param context Context
   * @param widgetId Id of the widget.
   * @return A list of personal recipes.
   */
  List<PersonalRecipe> loadRecipes(Context context, int widgetId);
}
