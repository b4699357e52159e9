/*
 * Receives one page of search results for SearchController; once a newer request starts, the
 * controller marks this callback cancelled and its reply is dropped.
 */
package com.valvidor.lib.controller;

import com.valvidor.lib.AppConstants;
import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

class SearchRequestCallback implements ApiCallback<List<SharedRecipe>> {

    final SearchController controller;
    boolean cancelled;

    SearchRequestCallback(SearchController controller) {
        this.controller = controller;
        cancelled = false;
    }

    @Override
    public void onSuccess(ApiResponse response, List<SharedRecipe> recipes) {
        if (cancelled) {
            return;
        }

        // A page shorter than AppConstants.pageSize is the last one: with a size of 20, a page of
        // 12 recipes hides the footer, while a page of 20 keeps it for loadMore.
        boolean lastPage = recipes.size() < AppConstants.pageSize;
        controller.adapter.addItems(recipes);
        controller.adapter.setFooterVisible(!lastPage);
        controller.showResults();
        if (controller.adapter.getItemCount() == 0) {
            controller.showEmptyState();
        }
    }

    @Override
    public void onError(ApiError error) {
        // Errors are logged even for cancelled requests; only the current request switches to the
        // empty state.
        Logger.log(error);
        if (!cancelled) {
            controller.showEmptyState();
        }
    }
}
