/*
 * Receives the result of the delete request sent by DeleteClickListener, reading the overlay,
 * recipe and row from that listener. On success it removes the row, tells the host, queues a
 * banner refresh and calls the overlay's deletion hook; on error it shows a toast on the UI
 * thread.
 */
package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;

class DeleteCallback implements ApiCallback<Void> {
  final DeleteClickListener deleteClick;

  DeleteCallback(DeleteClickListener deleteClick) {
    this.deleteClick = deleteClick;
  }

  @Override
  public void onSuccess(ApiResponse response, Void aVoid) {
    if (deleteClick.overlay.adapter != null) {
      deleteClick.overlay.adapter.removeRecipe(deleteClick.viewHolder,
          deleteClick.recipe);
      deleteClick.overlay.callbacks.onRecipeDeleted();
      // Posting lets the list apply the removal before the visible banner is chosen again.
      deleteClick.overlay.recipeList.post(new DeleteRefreshRunnable(this));
    }
    // Runs even when the adapter is null, so the hook hears of every successful delete.
    deleteClick.overlay.onRecipeDeleted(deleteClick.recipe);
  }

  @Override
  public void onError(ApiError error) {
    deleteClick.overlay.activity.runOnUiThread(new DeleteErrorToast(this));
  }
}
