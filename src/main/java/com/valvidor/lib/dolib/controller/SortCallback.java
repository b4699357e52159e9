package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.emilsjolander.sprinkles.Transaction;

/**
 * Server result of a reorder. recipes is already in the new order, and sortedRecipeIds (their ids
 * in that order) only feeds the event.
 */
class SortCallback implements Callback<Void> {
  final RecipeOverlay overlay;
  final List<PersonalRecipe> recipes;
  final int position;
  final int sourcePosition;
  final List<String> sortedRecipeIds;

  SortCallback(RecipeOverlay overlay, List<PersonalRecipe> recipes, int position, int sourcePosition,
      List<String> sortedRecipeIds) {
    this.overlay = overlay;
    this.recipes = recipes;
    this.position = position;
    this.sourcePosition = sourcePosition;
    this.sortedRecipeIds = sortedRecipeIds;
  }

  @Override
  public void success(Void aVoid, Response response) {
    Transaction transaction = new Transaction();
    int recipeCount = recipes.size();
    for (int i = 0; i < recipeCount; i++) {
      PersonalRecipe recipe = recipes.get(i);
      // Sort values follow list order, so [A, B, C] gets 0, 1, 2 in one transaction.
      recipe.sort = i;
      recipe.save(transaction);
    }
    transaction.setSuccessful(true);
    transaction.finish();

    overlay.callbacks.onRecipeMoved(position);
    EventTracker.getInstance(overlay.activity)
        .trackRecipeReordered(position, sourcePosition, sortedRecipeIds);
  }

  @Override
  public void failure(RetrofitError error) {
    if (overlay.adapter != null) {
      // Nothing was written locally, so reloading from the database, in the order the overlay
      // shows, drops the dragged order. The toast goes through the UI thread.
      overlay.adapter.setRecipes(PersonalRecipes.getAllSorted(SortOrder.DESC).asList());
      overlay.activity.runOnUiThread(new SortErrorToast(this));
    }
  }
}
