/*
 * Forwards the single recipe the picker selects to the activity, which saves it and closes.
 */
package com.valvidor.lib.dolib.widget;

import com.valvidor.lib.dolib.controller.WidgetController;

class SingleWidgetCallback extends WidgetController.RecipeSelectionListener {

  final AbsSingleWidgetConfigurationActivity activity;

  SingleWidgetCallback(AbsSingleWidgetConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override public void onSelected(String recipeId) {
    activity.saveSelectionAndFinish(recipeId);
  }
}
