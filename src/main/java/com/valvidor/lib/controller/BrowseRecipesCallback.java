/*
 * Handles the result of a shared-recipe browse request for a BrowseRecipesController, appending
 * the returned recipes and showing the footer until the controller's paging reports the last page
 * for its browse key.
 */
package com.valvidor.lib.controller;

import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

class BrowseRecipesCallback implements ApiCallback<List<SharedRecipe>> {

    final BrowseRecipesController controller;

    BrowseRecipesCallback(BrowseRecipesController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ApiResponse response, List<SharedRecipe> recipes) {
        controller.adapter.addItems(recipes);
        controller.adapter.setFooterVisible(!controller.paging.isLastPage(controller.browseKey));
        controller.showContent();
    }

    @Override
    public void onError(ApiError error) {
        Logger.log(error);
        controller.adapter.setFooterVisible(false);
        // When a later page fails after earlier ones loaded, the existing items stay on screen;
        // only an adapter with no items switches to the empty state.
        if (controller.adapter.getItemCount() == 0) {
            controller.showEmptyState();
        }
    }
}
