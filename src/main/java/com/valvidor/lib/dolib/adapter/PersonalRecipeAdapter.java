/*
 * Shows a user's PersonalRecipe list, either with swipe-to-delete or, when reorderable, with
 * tap-to-open and reordering. In the normal mode row 0 is an empty card, row 1 may be a reordering
 * prompt, recipes follow, and an optional banner comes last; in reorderable mode recipes start at
 * row 0. onBindViewHolder wires each recipe card to channel, delete and either click or swipe
 * listeners. pendingSwipeView is shared with RecipeSwipeTouchListener so one card swipes at a
 * time. removeRecipe and resetSwipe slide a card back via animateTranslationX before
 * resetCardViews restores it.
 */
package com.valvidor.lib.dolib.adapter;

import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.valvidor.lib.DateFormatter;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.controller.EmptyCardController;
import com.valvidor.lib.dolib.controller.OverlayCardController;
import com.valvidor.lib.dolib.controller.RecommendationBannerController;
import com.valvidor.lib.dolib.view.EmptyCardView;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.ForegroundImageView;
import com.valvidor.lib.views.ViewDrawableUtils;

import java.util.Collections;
import java.util.List;

public class PersonalRecipeAdapter extends RecyclerView.Adapter<PersonalRecipeViewHolder> {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private final List<PersonalRecipe> recipes;
    final RecipeActionListener actionListener;
    private final RecommendationBannerController bannerController;
    /**
     * Fixed at construction by whether a banner controller was given; it adds one trailing row.
     */
    private final boolean hasBanner;
    final RecipeDeleteCallback deleteListener;
    /**
     * Reorderable mode has no empty card, no prompt and no swipe, and its rows map straight to
     * list indexes.
     */
    private final boolean reorderable;
    /**
     * Takes effect only with at least two recipes and reorderable off (see
     * isReorderPromptVisible). Setting it sends no notify call.
     */
    private boolean showReorderPrompt;

    /**
     * The card currently being dragged, written by RecipeSwipeTouchListener; while it is set,
     * touches on every other card are ignored.
     */
    View pendingSwipeView;

    public PersonalRecipeAdapter(RecommendationBannerController bannerController,
                                 List<PersonalRecipe> recipes,
                                 RecipeActionListener actionListener,
                                 RecipeDeleteCallback deleteListener,
                                 boolean reorderable) {
        this.bannerController = bannerController;
        this.hasBanner = this.bannerController != null;
        this.recipes = recipes;
        this.actionListener = actionListener;
        this.reorderable = reorderable;
        this.deleteListener = deleteListener;
    }

    @Override
    public PersonalRecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonalRecipeViewHolder vh;

        if (viewType == 1) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.view_overlay_recipe_card, parent, false);
            RecipeDoCardView card = (RecipeDoCardView) view.findViewById(IdRes.do_recipe_card_view);
            OverlayCardController cardController = new OverlayCardController(card);
            // Swipe is off in reorderable mode, matching the click-only wiring in
            // onBindViewHolder.
            cardController.setSwipeEnabled(!reorderable);
            vh = new PersonalRecipeViewHolder(view, cardController.getContentView(), cardController);
        } else if (viewType == 2) {
            // The banner holder reuses the single view the banner controller owns.
            vh = new PersonalRecipeViewHolder(bannerController.getView(), bannerController.getView(), null);
        } else if (viewType == 3) {
            View promptView = LayoutInflater.from(parent.getContext()).inflate(
                    LayoutIds.view_reordering_prompt,
                    parent,
                    false
            );
            vh = new PersonalRecipeViewHolder(promptView, promptView, null);
        } else {
            // Type 0: the empty card is built in code, with its height and side margins read from
            // dimension resources.
            Resources r = parent.getContext().getResources();
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    r.getDimensionPixelSize(DimenRes.do_empty_card_height)
            );
            params.leftMargin = params.rightMargin = r.getDimensionPixelSize(
                    DimenRes.generic_margin_padding_med);

            EmptyCardView emptyCardView = new EmptyCardView(parent.getContext());
            emptyCardView.setLayoutParams(params);
            emptyCardView.setOnClickListener(new EmptyCardClickListener(this));
            EmptyCardController emptyCardController = new EmptyCardController(emptyCardView);
            vh = new PersonalRecipeViewHolder(
                    emptyCardController.getView(),
                    emptyCardController.getView(),
                    emptyCardController
            );
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(PersonalRecipeViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Only recipe cards have data to bind; the empty card, banner and prompt are fully set up
        // when created.
        if (viewType != 1) {
            return;
        }

        final OverlayCardController controller = (OverlayCardController) holder.controller;
        int indexOffset = getHeaderCount();
        // Example: with reorderable off and the prompt shown, the header count is 2, so row 3
        // reads recipe 1; in reorderable mode row 3 reads recipe 3.
        position = reorderable ? position : position - indexOffset;
        final PersonalRecipe recipe = recipes.get(position);
        String recipeName = recipe.name;
        String channelId = recipe.actionChannelId;
        final String recipeId = recipe.id;

        controller.setTitle(recipeName);
        controller.setChannelId(channelId);
        controller.setChannelClickListener(new ChannelClickListener(this, channelId, recipeId, controller));

        // dummyBackground is cast to ForegroundImageView; it is the tappable area left showing
        // under a swiped card.
        ForegroundImageView fg = (ForegroundImageView) holder.dummyBackground;
        fg.setForeground(ViewDrawableUtils.createForeground(
                fg.getContext(),
                fg.getResources().getColor(ColorRes.semi_transparent_white)
        ));
        holder.dummyBackground.setOnClickListener(new DeleteRecipeClickListener(this, holder, recipe));

        // Reorderable rows open on tap; the other rows get one touch listener that handles both
        // swipe and tap.
        if (reorderable) {
            holder.contentView.setOnClickListener(new RecipeIdClickListener(this, recipeId));
        } else {
            holder.contentView.setOnTouchListener(new RecipeSwipeTouchListener(
                    this,
                    holder.itemView.getContext(),
                    holder.deleteButton,
                    holder.dummyBackground,
                    recipeId,
                    actionListener));
        }

        holder.contentView.setClickable(true);
    }

    // 0: empty card, 1: recipe card, 2: recommendation banner, 3: reordering prompt
    @Override
    public int getItemViewType(int position) {
        // Checks run in this order. Example: not reorderable, prompt shown, 3 recipes and a banner
        // give row 0 the empty card, row 1 the prompt, rows 2 to 4 recipes and row 5 the banner.
        if (position == 0 && !reorderable) {
            return 0;
        }

        if (position == 1 && isReorderPromptVisible()) {
            return 3;
        }

        if (hasBanner && position == getItemCount() - 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    public int getRecipeCount() {
        return (recipes == null ? 0 : recipes.size());
    }

    public void setShowReorderPrompt(boolean showReorderPrompt) {
        this.showReorderPrompt = showReorderPrompt;
    }

    private int computeItemCount() {
        // Example: 3 recipes, not reorderable, a banner and the prompt visible give 3 + 1 + 1 + 1
        // = 6. With no recipes and reorderable off, the count is still 1 for the empty card.
        int count = recipes.size() + (reorderable ? 0 : 1);
        if (hasBanner) {
            count++;
        }
        if (isReorderPromptVisible()) {
            count++;
        }
        return count;
    }

    public void setRecipes(List<PersonalRecipe> recipes) {
        // A card left mid-swipe would otherwise keep blocking touches on every other card after
        // the data swap.
        pendingSwipeView = null;

        // The adapter keeps the list object it was constructed with; the new recipes are added
        // into it.
        this.recipes.clear();
        this.recipes.addAll(recipes);
        notifyDataSetChanged();
    }

    /**
     * from and to are adapter rows, and offset turns them into list indexes. Example: with the
     * prompt shown, rows 2 and 4 swap recipes 0 and 2; when reorderable, rows are list indexes.
     */
    public void moveItem(int from, int to) {
        int offset = reorderable ? 0 : getHeaderCount();
        Collections.swap(recipes, from - offset, to - offset);
        notifyItemMoved(from, to);
    }

    public void removeRecipe(PersonalRecipeViewHolder holder, PersonalRecipe recipe) {
        if (recipe == null) {
            throw new NullPointerException("PersonalRecipe object cannot be null");
        }

        // When holder.getAdapterPosition() is negative, nothing is removed, saved or animated.
        int pos = holder.getAdapterPosition();
        if (pos >= 0) {
            // Read before removal: dropping to one recipe turns the prompt off, so the prompt row
            // at 1 must then be reported removed too.
            boolean showingPrompt = isReorderPromptVisible();
            recipes.remove(recipe);
            notifyItemRemoved(pos);

            // Example: 2 recipes with the prompt shown, delete one; the recipe's row is removed,
            // then row 1 for the prompt.
            if (recipes.size() < 2 && showingPrompt) {
                notifyItemRemoved(1);
            }

            // The removal is stored by marking the recipe tombstoned, stamping updatedAt with the
            // current time and saving it.
            recipe.isTombstoned = true;
            recipe.updatedAt = DateFormatter.fromMillis(System.currentTimeMillis());
            recipe.save();

            // Slides the content view back to 0; ResetAnimatorListener then returns the card to
            // rest.
            animateTranslationX(holder.contentView, 0f)
                    .setListener(new ResetAnimatorListener(this, holder));
        }
    }

    public int getHeaderCount() {
        // Rows before the first recipe in the normal mode: the empty card, plus the prompt when it
        // is visible.
        return isReorderPromptVisible() ? 2 : 1;
    }

    public boolean isReorderPromptVisible() {
        return !reorderable && getRecipeCount() >= 2 && showReorderPrompt;
    }

    /**
     * Puts a card back to rest after a swipe: enabled, not pressed, delete button gone, swipe
     * background removed, foreground on. contentView must be a RecipeDoCardView.
     * ResetAnimatorListener, SwipeAnimatorListener and SwipeResetListener call it when their
     * animation ends.
     */
    static void resetCardViews(View contentView, View deleteButton, View dummyBackground) {
        contentView.setEnabled(true);
        contentView.setPressed(false);
        deleteButton.setVisibility(View.GONE);
        ViewDrawableUtils.setBackground(dummyBackground, null);
        ((RecipeDoCardView) contentView).setForegroundEnabled(true);
    }

    /**
     * Returns the adapter's own list, so changes made through it send no notify calls.
     */
    public List<PersonalRecipe> getRecipes() {
        return recipes;
    }

    public void resetSwipe(PersonalRecipeViewHolder holder) {
        // Animates only a recipe card that is currently offset; a card already at rest is left
        // alone.
        if (getItemViewType(holder.getAdapterPosition()) == 1
                && holder.contentView.getTranslationX() != 0f) {
            animateTranslationX(holder.contentView, 0f)
                    .setListener(new SwipeAnimatorListener(this, holder))
                    .start();
        }
    }

    static ViewPropertyAnimatorCompat animateTranslationX(View view, float translationX) {
        // Shared slide animation: 150 ms, fast-out-slow-in, drawn on a hardware layer while it
        // runs; each caller attaches its own listener.
        return ViewCompat.animate(view).translationX(translationX).withLayer().setDuration(150L).setInterpolator(interpolator);
    }
}
