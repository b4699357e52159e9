/*
 * Positive button of the delete confirmation dialog: it sends a tombstone request for the recipe's
 * id and hands itself to DeleteCallback, which later reads its overlay, recipe and row.
 */
package com.valvidor.lib.dolib.controller;

import android.content.DialogInterface;

import com.valvidor.lib.api.PersonalRecipeApi;
import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;
import com.valvidor.lib.object.PersonalRecipe;

class DeleteClickListener implements DialogInterface.OnClickListener {
  final RecipeOverlay overlay;
  final PersonalRecipe recipe;
  final PersonalRecipeViewHolder viewHolder;

  DeleteClickListener(RecipeOverlay overlay, PersonalRecipe recipe,
      PersonalRecipeViewHolder viewHolder) {
    this.overlay = overlay;
    this.recipe = recipe;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is not read, since this listener is only set on the positive button.
    new PersonalRecipeApi(overlay.activity).tombstone(recipe.id, new DeleteCallback(this));
  }
}
