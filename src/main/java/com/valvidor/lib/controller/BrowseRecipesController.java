/*
 * Sets up a vertical staggered grid of recipe cards, with the span count taken from resources, and
 * switches between a loading view, an empty view and the list. An EndlessScrollListener holding
 * this controller watches the scrolling. loadMore asks Paging for the next page number under
 * browseKey and hands fetchPage a BrowseRecipesCallback that receives the result.
 */
package com.valvidor.lib.controller;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.valvidor.lib.IdRes;
import com.valvidor.lib.IntegerRes;
import com.valvidor.lib.adapter.BaseRecyclerAdapter;
import com.valvidor.lib.controller.decoration.RecipeItemDecoration;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.object.SharedRecipe;

import java.util.List;

/**
 * A browse tab of shared recipe cards that loads the next page as the list reaches its end.
 * Subclasses fetch the pages and call loadMore once ready.
 */
public abstract class BrowseRecipesController extends ViewController {

    final BaseRecyclerAdapter adapter;
    final Paging paging;
    final String browseKey;

    private final View loadingView;
    private final View emptyView;
    private final RecyclerView list;

    protected BrowseRecipesController(View view, String browseKey, BaseRecyclerAdapter adapter) {
        super(view);
        this.adapter = adapter;
        this.browseKey = browseKey;
        paging = new Paging(adapter);
        loadingView = findView(IdRes.browse_recipes_list_loading);
        emptyView = findView(IdRes.browse_recipes_list_empty);
        list = (RecyclerView) findView(IdRes.browse_recipes_list_list);
        list.setLayoutManager(new StaggeredGridLayoutManager(
                view.getResources().getInteger(IntegerRes.browse_span), StaggeredGridLayoutManager.VERTICAL));
        list.addItemDecoration(new RecipeItemDecoration(false));
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener(this));
    }

    /**
     * Pages are counted from 0.
     */
    protected abstract void fetchPage(int page, ApiCallback<List<SharedRecipe>> callback);

    /**
     * The page number comes from paging.next under browseKey, and the result goes to a new
     * BrowseRecipesCallback bound to this controller.
     */
    protected final void loadMore() {
        fetchPage(paging.next(browseKey), new BrowseRecipesCallback(this));
    }

    /**
     * Each state method hides the other two views, so after either call exactly one of loading,
     * empty or list is shown.
     */
    final void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    final void showEmptyState() {
        loadingView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
