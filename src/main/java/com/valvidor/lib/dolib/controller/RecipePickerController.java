/*
 * Inflates the compact overlay layout and fills its list with the user's personal recipes in
 * descending sort order, read from a cursor that is closed right after its list is taken. A recipe
 * selection goes to the caller's listener, a channel tap opens that recipe's editor, a tap on the
 * empty card starts a new recipe with the caller's request code, and the toolbar's navigation
 * control finishes the activity. Delete and swipe callbacks are accepted but do nothing.
 * refreshRecipes reloads the list the same way.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.adapter.PersonalRecipeAdapter;
import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;
import com.valvidor.lib.dolib.adapter.RecipeActionListener;
import com.valvidor.lib.dolib.adapter.RecipeDeleteCallback;
import com.valvidor.lib.dolib.controller.decoration.SpacingItemDecoration;
import com.valvidor.lib.dolib.controller.WidgetController.OnRecipeSelectedListener;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.ui.ToolbarHelper;

import se.emilsjolander.sprinkles.CursorList;

public class RecipePickerController extends ViewController implements RecipeDeleteCallback, RecipeActionListener, SpacingProvider {

    final Activity activity;
    private final int requestCode;
    private RecyclerView recipeList;
    /**
     * Package-visible because LastItemMarginDecoration reads its item count; it is assigned during
     * construction.
     */
    PersonalRecipeAdapter adapter;
    private final OnRecipeSelectedListener listener;

    public RecipePickerController(Activity activity, int requestCode, OnRecipeSelectedListener listener) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;

        View view = LayoutInflater.from(activity).inflate(LayoutIds.controller_do_overlay_compact, null);
        // setUpViews looks up children with findView, so the root view is set first.
        setView(view);

        setUpViews();
    }

    /**
     * Every row of the compact list is spaced alike.
     */
    @Override
    public int getSpacing(android.content.res.Resources res, int position) {
        // The position is ignored, and SpacingItemDecoration also puts this value above row 0, so
        // the first row gets it both above and below.
        return res.getDimensionPixelSize(com.valvidor.lib.dolib.DimenRes.do_overlay_spacing_top);
    }

    private void setUpViews() {
        final CursorList<PersonalRecipe> recipes = PersonalRecipes.getAllSorted(SortOrder.DESC);

        recipeList = (RecyclerView) findView(IdRes.do_overlay_compact_recipe_list);
        recipeList.setLayoutManager(new LinearLayoutManager(activity));
        // RecyclerView adds up the offsets of all its decorations, so the last row ends up with
        // this spacing plus the medium margin from the decoration added below.
        recipeList.addItemDecoration(new SpacingItemDecoration(this));
        adapter = new PersonalRecipeAdapter(null, recipes.asList(), this, this, true);
        // The list is taken before the cursor is closed; the adapter is never handed the cursor
        // itself.
        recipes.close();
        recipeList.setAdapter(adapter);
        recipeList.addItemDecoration(new LastItemMarginDecoration(this));

        final Toolbar toolbar = (Toolbar) findView(IdRes.do_overlay_compact_toolbar);
        toolbar.setTitle(StringRes.title_choose_recipe);
        toolbar.setTitleTextColor(activity.getResources().getColor(ColorRes.ifttt_black));
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        ToolbarHelper.setColors(activity, toolbar, android.R.color.transparent, ColorRes.ifttt_black, true);

        ToolbarHelper.tintIcons(activity, toolbar, ColorRes.ifttt_black, true);
    }


    @Override
    public void onRecipeSelected(String recipeId) {
        // Passes the id straight through; the picker itself neither closes nor changes after a
        // selection.
        listener.onRecipeSelected(recipeId);
    }

    /**
     * Deletion requests are ignored here, as are both swipe callbacks below.
     */
    @Override
    public void onDeleteRecipe(PersonalRecipeViewHolder holder, PersonalRecipe recipe) {
    }

    @Override
    public void onChannelClick(String recipeId, int color) {
        // Unlike onEmptyCardClick, this passes the fixed code 3 rather than the request code given
        // to the constructor.
        Navigator.editRecipe(activity, recipeId, color, 3);
    }

    @Override
    public void onEmptyCardClick() {
        // Uses the request code given at construction, so the host activity can match the result
        // to this picker.
        Navigator.openNewRecipe(activity, requestCode);
    }

    @Override
    public void onSwipeStarted(View v) {
    }

    @Override
    public void onSwipeStateChanged(boolean isOpen) {
    }

    /**
     * Re-queries in the same order and swaps the adapter's list; the last-row margin follows
     * because it reads the adapter's count at layout.
     */
    public void refreshRecipes() {
        final CursorList<PersonalRecipe> recipes = PersonalRecipes.getAllSorted(SortOrder.DESC);
        adapter.setRecipes(recipes.asList());
        recipes.close();
    }
}
