/*
 * Specialises the shared search screen for Do recipes. The base SearchController calls these three
 * hooks to build the list adapter, the item decoration and the action taken when a result is
 * picked. Results show as Do recipe cards. A pick opens the shared-recipe screen with the chosen
 * recipe's id, source, colour and request code.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.adapter.BaseRecyclerAdapter;
import com.valvidor.lib.controller.SearchController;
import com.valvidor.lib.controller.decoration.RecipeItemDecoration;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.adapter.DoRecipeAdapter;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

/**
 * Search with Do recipe cards; a picked recipe opens on the shared-recipe screen.
 */
public class DoSearchController extends SearchController {

    public DoSearchController(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(Context context, List<SharedRecipe> recipes,
            RecipeDoListener selectionListener) {
        return new DoRecipeAdapter(context, recipes, selectionListener);
    }

    @Override
    protected RecipeItemDecoration createItemDecoration() {
        // Passes false to the decoration; what that flag switches is decided inside
        // RecipeItemDecoration.
        return new RecipeItemDecoration(false);
    }

    @Override
    protected void openRecipe(Activity activity, String recipeId, RecipeSource source, int color,
            int requestCode) {
        Navigator.openSharedRecipe(activity, recipeId, source, color, requestCode);
    }
}
