/*
 * Shows a channel's actions as a plain list. Tapping an action hides the list, sets the action as
 * the toolbar subtitle and fills a recycler with the channel's shared recipes. Those recipes are
 * fetched page after page and kept only when their action channel and action id match. Each
 * callback checks that the controller is alive and its adapter is still the current one, so
 * results from an earlier tap or arriving after destroy are dropped. handleBack undoes the switch.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valvidor.lib.AppConstants;
import com.valvidor.lib.R;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.controller.listener.RecipeDoListener;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.adapter.DoRecipeAdapter;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.object.TriggerAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's actions; one opens the shared recipes that end in it, and a recipe opens on the
 * shared-recipe screen (request code 17). Back from the recipes returns to the actions.
 */
public class ChannelActionController implements AdapterView.OnItemClickListener, RecipeDoListener {

    final AppCompatActivity activity;
    private final Toolbar toolbar;
    private final Channel channel;
    private final List<TriggerAction> actions;
    private final View view;
    private final ListView actionList;
    final RecyclerView recipeList;
    final View emptyView;
    /**
     * Set by destroy; pending callbacks check it and then stop touching views and stop requesting
     * more pages.
     */
    private boolean destroyed;

    public ChannelActionController(AppCompatActivity activity, Toolbar toolbar, RelativeLayout root, Channel channel) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.channel = channel;
        // A channel with null actions gets an empty list, so the name list and position lookups
        // work without null checks.
        this.actions = channel.actions == null ? new ArrayList<TriggerAction>() : channel.actions;
        view = LayoutInflater.from(activity).inflate(LayoutIds.channel_action_layout, root, false);
        actionList = (ListView) view.findViewById(R.id.channel_action_list);
        recipeList = (RecyclerView) view.findViewById(R.id.channel_action_recipes);
        recipeList.setLayoutManager(new LinearLayoutManager(activity));
        emptyView = view.findViewById(R.id.channel_action_empty);

        // Names are copied in action order, so list position i maps to actions.get(i) in
        // onItemClick.
        List<String> names = new ArrayList<>();
        for (TriggerAction action : actions) {
            names.add(action.name);
        }
        actionList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        actionList.setOnItemClickListener(this);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        TriggerAction action = actions.get(position);
        toolbar.setSubtitle(action.name);
        actionList.setVisibility(View.GONE);
        // A fresh adapter is made on each tap; callbacks compare against it to tell their own
        // results from those of an earlier tap.
        DoRecipeAdapter adapter = new DoRecipeAdapter(activity, new ArrayList<SharedRecipe>(), this);
        recipeList.setAdapter(adapter);
        recipeList.setVisibility(View.VISIBLE);
        // The search is by channel only (null query, page 0); filtering by the action happens in
        // the callback.
        new SharedRecipeApi(activity).searchByChannel(channel.id, null, 0, new ActionRecipesCallback(this, adapter, action));
    }

    @Override
    public void onRecipeSelected(String recipeId, int color, int index) {
        // The recipe's colour is passed on to the shared-recipe screen.
        Navigator.openSharedRecipe(activity, recipeId, color, 17);
    }

    /**
     * Back from an action's recipes shows the actions again and consumes the event.
     */
    public boolean handleBack(boolean fromToolbar) {
        // Nothing needs undoing while the actions list is showing; returning false leaves the back
        // event to the caller.
        if (recipeList.getVisibility() != View.VISIBLE) {
            return false;
        }
        toolbar.setSubtitle(null);
        recipeList.setVisibility(View.GONE);
        // The empty view is hidden as well, or a no-recipes state from the last action would stay
        // over the actions list.
        emptyView.setVisibility(View.GONE);
        actionList.setVisibility(View.VISIBLE);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * The channel's shared recipes, page by page, kept when they end in the action.
     */
    static class ActionRecipesCallback implements ApiCallback<List<SharedRecipe>> {

        final ChannelActionController controller;
        final DoRecipeAdapter adapter;
        final TriggerAction action;
        /**
         * Index of the last page requested; it starts at 0 to match the first request made in
         * onItemClick.
         */
        int page;

        ActionRecipesCallback(ChannelActionController controller, DoRecipeAdapter adapter, TriggerAction action) {
            this.controller = controller;
            this.adapter = adapter;
            this.action = action;
        }

        @Override
        public void onSuccess(ApiResponse response, List<SharedRecipe> recipes) {
            // Drops the response if the controller was destroyed or another action was tapped
            // since, which installed a newer adapter.
            if (controller.destroyed || controller.recipeList.getAdapter() != adapter) {
                return;
            }
            List<SharedRecipe> matches = new ArrayList<>();
            for (SharedRecipe recipe : recipes) {
                // The recipe's fields sit on the argument side of equals, so a recipe with a null
                // action channel or action id is skipped rather than failing.
                if (controller.channel.id.equals(recipe.actionChannelId) && action.id.equals(recipe.actionId)) {
                    matches.add(recipe);
                }
            }
            adapter.addItems(matches);
            // The empty view follows the total kept so far, not this page. For example, if page 0
            // keeps 2 and page 1 keeps 0, the view stays hidden.
            controller.emptyView.setVisibility(adapter.getRecipeCount() == 0 ? View.VISIBLE : View.GONE);
            // A full page may have more of the channel's recipes after it.
            if (recipes.size() == AppConstants.pageSize) {
                // This callback is reused so page keeps counting. For example, with pageSize 20,
                // pages 0 and 1 return 20 each and page 2 returns 7, so three requests are made in
                // all. A final page of exactly pageSize costs one more request.
                new SharedRecipeApi(controller.activity).searchByChannel(controller.channel.id, null, ++page, this);
            }
        }

        @Override
        public void onError(ApiError error) {
            // A failed page shows the empty view regardless of recipes added before, and no
            // further pages are requested.
            if (!controller.destroyed && controller.recipeList.getAdapter() == adapter) {
                controller.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
