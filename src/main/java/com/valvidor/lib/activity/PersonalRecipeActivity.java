/*
 * Hosts a RecipeDetailController for the recipe id passed in the intent, tints its toolbar with
 * the passed colour, and detaches the controller when the screen ends.
 */
package com.valvidor.lib.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.valvidor.lib.R;
import com.valvidor.lib.controller.RecipeDetailController;
import com.valvidor.lib.dolib.Navigator;

/**
 * One personal recipe: on/off, notifications, run and refresh. RESULT_OK once the recipe changed.
 */
public class PersonalRecipeActivity extends BaseActivity {

    private RecipeDetailController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new RecipeDetailController(this, getIntent().getStringExtra(Navigator.EXTRA_RECIPE_ID));
        setContentView(controller.getView());
        Toolbar toolbar = setupToolbar((Toolbar) controller.findView(R.id.toolbar), true);
        // Without a colour extra the default is 0, a fully transparent colour.
        toolbar.setBackgroundColor(getIntent().getIntExtra(Navigator.EXTRA_RECIPE_COLOR, 0));
    }

    @Override
    protected void onDestroy() {
        // Clears the controller's activity first, so late API callbacks stop touching the screen.
        controller.destroy();
        super.onDestroy();
    }
}
