/*
 * Drives a shared-recipe search screen. SearchTextWatcher debounces typing, restartSearch starts a
 * fresh query at page 0, and doSearch sends each request through SharedRecipeApi with a new
 * SearchRequestCallback that fills the adapter; loadMore asks for further pages of the same query.
 * Each new request marks the previous callback cancelled, so a late reply to an older query is
 * dropped. The empty area shows suggestions fetched once at construction, or a no-results message,
 * and subclasses supply the adapter, the item decoration and how a chosen recipe opens.
 */
package com.valvidor.lib.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidor.lib.AppConstants;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.DoType;
import com.valvidor.lib.IdRes;
import com.valvidor.lib.IntegerRes;
import com.valvidor.lib.LayoutRes;
import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.StringRes;
import com.valvidor.lib.adapter.BaseRecyclerAdapter;
import com.valvidor.lib.analytics.BrowseType;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.controller.decoration.RecipeItemDecoration;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.object.SharedRecipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SearchController extends ViewController {

    final AppCompatActivity activity;
    /**
     * Bound to the thread that creates the controller; the delayed search is posted on it and
     * removed from it by SearchTextWatcher and restartSearch.
     */
    final Handler handler = new Handler();

    private ViewGroup emptyListRoot;
    private View loadingView;
    /**
     * When set, the next restartSearch only clears the flag and does nothing else.
     */
    private boolean suppressSearch;

    EditText searchEdit;

    BaseRecyclerAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Pending delayed search; it stays null until the first non-empty edit and is replaced on each
     * later one.
     */
    Runnable searchRunnable = null;
    int lastQueryLength;
    CharSequence currentQuery;
    /**
     * Page of the latest request, counted from 0.
     */
    int page;

    private SearchRequestCallback pendingRequest;
    private SharedRecipeApi api;
    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * it is passed to createAdapter.
     */
    private final RecipeDoListener selectionListener = new SearchRecipeSelectionListener(this);

    public SearchController(AppCompatActivity activity) {
        this.activity = activity;
        api = new SharedRecipeApi(activity);
        currentQuery = "";

        LayoutInflater inflater = LayoutInflater.from(activity);
        setView(inflater.inflate(LayoutRes.activity_search_shared_recipe, null));

        activity.setSupportActionBar((Toolbar) findView(IdRes.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyListRoot = (ViewGroup) findView(IdRes.empty_list_root);
        loadingView = findView(IdRes.browse_recipes_list_loading);

        searchEdit = (EditText) findView(IdRes.search_edit_text);
        searchEdit.requestFocus();

        // createAdapter runs inside this constructor, before any subclass field initializers run,
        // so an implementation can rely only on its arguments.
        adapter = createAdapter(activity, new ArrayList<SharedRecipe>(), selectionListener);
        RecipeItemDecoration itemDecoration = createItemDecoration();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
            activity.getResources().getInteger(IntegerRes.browse_span),
            StaggeredGridLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findView(IdRes.browse_recipes_list_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SearchScrollListener(this));

        searchEdit.setCustomSelectionActionModeCallback(new SearchActionModeCallback(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        showResults();
        showSuggestions();
    }

    protected abstract BaseRecyclerAdapter createAdapter(Context context, List<SharedRecipe> recipes, RecipeDoListener selectionListener);

    protected abstract RecipeItemDecoration createItemDecoration();

    protected abstract void openRecipe(Activity activity, String recipeId, RecipeSource source, int color, int requestCode);

    /**
     * Setting the text to empty makes SearchTextWatcher restart the search at once, which leads to
     * the empty state with suggestions; the keyboard is then shown again. Does nothing when the
     * field is already empty.
     */
    public void clearSearch() {
        if (searchEdit.getText().length() != 0) {
            searchEdit.setText("");
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Cancels any pending delayed search. If the text still matches the current query and items
     * are shown, the list only scrolls back to the top; otherwise the list is cleared and page 0
     * is requested. For example, submitting an unchanged query scrolls, while changing it by one
     * letter drops every item.
     */
    final void restartSearch() {
        if (suppressSearch) {
            suppressSearch = false;
        } else {
            if (searchRunnable != null) {
                handler.removeCallbacks(searchRunnable);
            }
            CharSequence query = searchEdit.getText();
            if (TextUtils.equals(query, currentQuery) && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            } else {
                // Clear any existing items if the query has changed so we can show the loading state.
                adapter.clear();
                search(query.toString(), 0);
            }
        }
    }

    private void search(String query, int page) {
        doSearch(query, page, true);
    }

    /**
     * currentQuery and page are updated before the request is sent, so loadMore sees the new page
     * at once, even while the reply is still pending.
     */
    private void doSearch(String query, int page, boolean reset) {
        currentQuery = query;
        this.page = page;

        // Cancel any pending requests so they don't steal the spotlight.
        if (pendingRequest != null) {
            pendingRequest.cancelled = true;
        }

        // An empty query sends no request, so the callback just marked cancelled stays the last
        // one and the empty area with suggestions is shown.
        if (currentQuery.length() == 0) {
            showEmptyState();
        } else {
            // Only a fresh search puts up the loading view; loading a further page keeps the
            // current items in view.
            if (reset) {
                showLoading();
            }
            // The footer stays on until SearchRequestCallback receives a page shorter than
            // AppConstants.pageSize.
            adapter.setFooterVisible(true);

            pendingRequest = new SearchRequestCallback(this);

            DoType type = AppSettings.getInstance(activity).getDoType();
            // Each DoType except IFTTT searches within its own fixed channel id, IFTTT calls
            // searchAll, and any other type throws IllegalStateException.
            switch (type) {
                case DO_BUTTON:
                    api.searchByChannel("1108205771", query, page, pendingRequest);
                    break;
                case DO_CAMERA:
                    api.searchByChannel("832369883", query, page, pendingRequest);
                    break;
                case DO_NOTE:
                    api.searchByChannel("1685819366", query, page, pendingRequest);
                    break;
                case IFTTT:
                    api.searchAll(query, page, pendingRequest);
                    break;
                default:
                    throw new IllegalStateException("App type not supported: " + type);
            }

            // Send analytics.
            HashMap<String, String> properties = new HashMap<>(2);
            properties.put("type", BrowseType.SEARCH.name().toLowerCase());
            properties.put("q", query);
            EventTracker.getInstance(activity).sendEvent("browse_shared_recipes", properties);
        }
    }

    /**
     * The next page of the current query, once the last one arrived full and the footer says more
     * may come.
     */
    final void loadMore() {
        // With a page size of 20 and page 1 loaded, 40 recipes means both pages came back full, so
        // page 2 is requested, while 35 means the last page was short. Because doSearch sets page
        // before the reply arrives, a second call before page 2 lands compares 40 with 60 and
        // sends nothing.
        if (adapter.isFooterVisible() && adapter.getRecipeCount() == (page + 1) * AppConstants.pageSize) {
            doSearch(currentQuery.toString(), page + 1, false);
        }
    }

    /**
     * The suggestion views start transparent and stay that way unless SuggestionsFadeInCallback
     * receives exactly one suggestion for each of the three views.
     */
    private void showSuggestions() {
        View suggestionsView = LayoutInflater.from(activity).inflate(
            LayoutRes.search_suggestions_layout, emptyListRoot, false);
        emptyListRoot.addView(suggestionsView);

        TextView descriptionView = (TextView) suggestionsView.findViewById(IdRes.suggestions_des_text);
        descriptionView.setAlpha(0);
        TextView[] suggestionViews = {
            (TextView) suggestionsView.findViewById(IdRes.suggestion1),
            (TextView) suggestionsView.findViewById(IdRes.suggestion2),
            (TextView) suggestionsView.findViewById(IdRes.suggestion3)
        };
        for (TextView suggestionView : suggestionViews) {
            suggestionView.setOnClickListener(new SuggestionClickListener(this, suggestionView));
            suggestionView.setAlpha(0);
        }

        api.fetchSuggestions(new SuggestionsFadeInCallback(descriptionView, suggestionViews));
    }

    /**
     * The empty area becomes INVISIBLE rather than GONE, so it keeps its layout space; the list is
     * hidden only when the adapter holds no items.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyListRoot.setVisibility(View.INVISIBLE);
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    final void showResults() {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    final void showEmptyState() {
        showResults();
        recyclerView.setVisibility(View.GONE);
        // The fade-in and the message text are set only when the empty area becomes visible; if it
        // is already showing, the message keeps the query it was set for.
        if (emptyListRoot.getVisibility() != View.VISIBLE) {
            emptyListRoot.setAlpha(0);
            emptyListRoot.setVisibility(View.VISIBLE);
            emptyListRoot.animate().alpha(1).start();

            // Show empty message, if a query is set.
            TextView emptyView = (TextView) emptyListRoot.findViewById(IdRes.browse_recipes_list_empty);
            CharSequence query = searchEdit.getText();
            if (query.length() > 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(activity.getString(StringRes.no_results_for, query));
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
