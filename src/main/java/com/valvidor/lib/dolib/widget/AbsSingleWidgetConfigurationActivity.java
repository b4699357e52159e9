/*
 * Configuration screen for a single-recipe widget. onCreate finishes at once with RESULT_OK when
 * the user is logged out or has no recipes; otherwise it shows a RecipePickerController, whose
 * SingleWidgetCallback calls saveSelectionAndFinish with the chosen id. That method stores the
 * choice in DoPrefs, broadcasts an update to the widget class a subclass supplies, and returns the
 * widget id.
 */
package com.valvidor.lib.dolib.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.controller.RecipePickerController;

/**
 * Base configuration activity that lets the user pick a recipe for a widget.
 */
public abstract class AbsSingleWidgetConfigurationActivity extends AppCompatActivity {

  /**
   * Intent extra key built from the class name. When it is true and there are no recipes, a toast
   * asks the user to add one.
   */
  public static final String FROM_WIDGET_EXTRA = AbsSingleWidgetConfigurationActivity.class
      .getName() + ".EXTRA_FROM_WIDGET";
  private RecipePickerController controller;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getAll counts only non-tombstoned recipes.
    int personalRecipesCount = PersonalRecipes.getAll().size();

    if (!AppSettings.getInstance(this).isLoggedIn() || personalRecipesCount == 0) {
      // User not logged in or no recipe
      int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
      if (personalRecipesCount == 0 && getIntent().getExtras()
          .getBoolean(FROM_WIDGET_EXTRA, false)) {
        Toast.makeText(this, getString(StringRes.widget_do_small_config_add_recipe),
            Toast.LENGTH_SHORT).show();
      }
      Intent result = new Intent();
      result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
      setResult(RESULT_OK, result);
      finish();
      return;
    }

    // The default result is cancelled, so leaving without a pick reports the configuration as
    // cancelled.
    setResult(RESULT_CANCELED);
    controller = new RecipePickerController(this, 1, new SingleWidgetCallback(this));
    setContentView(controller.getView());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // Any OK result rebroadcasts an update, but only request code 1 also reloads the picker's
      // recipes.
      notifyWidgetUpdated();
      if (requestCode == 1)
        controller.refreshRecipes();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  void saveSelectionAndFinish(String... selectedRecipeIds) {
    int widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    DoPrefs.saveWidgetSettings(this, widgetId, selectedRecipeIds);

    Intent intent = new Intent(this, getWidgetClass());
    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{ widgetId });
    sendBroadcast(intent);

    Intent result = new Intent();
    result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    setResult(RESULT_OK, result);
    finish();
  }

  /**
   * Unlike saveSelectionAndFinish, which updates only the configured widget id, this gathers every
   * id of the widget class from AppWidgetManager.
   */
  private void notifyWidgetUpdated() {
    Intent intent = new Intent(this, getWidgetClass());
    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
    ComponentName thisAppWidget = new ComponentName(getApplication(), getWidgetClass());
    int[] appWidgetIds = widgetManager.getAppWidgetIds(thisAppWidget);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
    sendBroadcast(intent);
  }

  protected abstract Class<?> getWidgetClass();
}
