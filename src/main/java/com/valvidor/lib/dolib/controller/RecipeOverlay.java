/*
 * Runs the full-screen list of personal recipes shown over the host activity, with a toolbar and a
 * top and a bottom recommendation banner. The constructor inflates the layout and wires the list,
 * its drag reordering, swipe handling and tap-to-dismiss. Show and hide fade the root view and
 * stagger the card animations through small helper classes in this package. Those helpers share
 * the package-private fields and the animating, shown and scrolling flags, and while animating is
 * set, show and animated hide ignore calls. Deletes go through a confirmation dialog and reorders
 * through saveRecipeOrder, with server results handled by DeleteCallback and SortCallback.
 */
package com.valvidor.lib.dolib.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.api.PersonalRecipeApi;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SortOrder;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.adapter.PersonalRecipeAdapter;
import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;
import com.valvidor.lib.dolib.adapter.RecipeActionListener;
import com.valvidor.lib.dolib.adapter.RecipeDeleteCallback;
import com.valvidor.lib.dolib.controller.callbacks.OverlayCallbacks;
import com.valvidor.lib.dolib.controller.decoration.SpacingItemDecoration;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.sprinkles.CursorList;

public class RecipeOverlay extends ViewController implements Toolbar.OnMenuItemClickListener, RecipeDeleteCallback, RecipeActionListener {

  /**
   * Passed to both banners and used when opening the new-recipe screen.
   */
  private final int requestCode;

  /**
   * Gives the top spacing per row to the list's SpacingItemDecoration.
   */
  private final SpacingProvider spacingProvider = new OverlaySpacing(this);

  protected final Activity activity;

  /**
   * Host hooks: told when the overlay is shown or hidden and when a recipe is selected, deleted or
   * moved.
   */
  final OverlayCallbacks callbacks;
  private LinearLayoutManager layoutManager;

  /**
   * These three are package-private so the listener and runnable classes here can reach them.
   */
  Toolbar toolbar;
  PersonalRecipeAdapter adapter;
  RecyclerView recipeList;

  /**
   * Fed by OverlayTouchListener; a single tap up dismisses the overlay.
   */
  final GestureDetector gestureDetector;
  /**
   * May be null; every use checks it first.
   */
  OverlayStateListener overlayListener;
  /**
   * Two banner controllers; updateBanners chooses which one is visible.
   */
  RecommendationBannerController topBanner;
  RecommendationBannerController bottomBanner;

  /**
   * True from the first non-idle scroll state until the list is idle again.
   */
  boolean scrolling;
  /**
   * True while the show fade or the animated hide runs; the animation listeners set and clear it.
   */
  boolean animating;
  /**
   * True from showAnimated until a hide ends or is cancelled; reloadRecipes refreshes banners only
   * while it is set.
   */
  boolean shown;

  public RecipeOverlay(Activity activity, int requestCode, OverlayCallbacks callbacks) {
    this.activity = activity;
    this.requestCode = requestCode;
    this.callbacks = callbacks;

    this.shown = false;

    gestureDetector = new GestureDetector(activity, new OverlayTapListener(this));
    // The view must exist before setUpViews, which finds children in it; inflating with no parent
    // ignores the root element's layout parameters.
    setView(LayoutInflater.from(activity).inflate(LayoutIds.controller_do_overlay, null));
    setUpViews();
    // Tracked once per construction, not on each show.
    EventTracker.getInstance(activity).trackEvent("recipe_overlay_shown");
  }

  private void setUpViews() {
    Resources res = activity.getResources();

    toolbar = (Toolbar) findView(IdRes.do_overlay_toolbar);
    toolbar.setOnMenuItemClickListener(this);
    toolbar.setNavigationOnClickListener(new CancelClickListener(this));
    toolbar.setTitle(StringRes.title_my_recipes);

    ToolbarHelper.setColors(activity, toolbar, android.R.color.transparent, ColorRes.ifttt_black,
        true);

    ToolbarHelper.tintIcons(activity, toolbar, ColorRes.ifttt_black, true);
    // Settings menu item with id 1
    ToolbarHelper.addMenuItem(activity, toolbar, Drawables.ic_settings, 1, 1,
        activity.getString(StringRes.settings), ColorRes.ifttt_black);
    toolbar.setTitleTextColor(res.getColor(ColorRes.ifttt_black));

    ViewGroup rootView = (ViewGroup) getView();
    topBanner = new RecommendationBannerController(activity, rootView, this.requestCode, true);
    bottomBanner = new RecommendationBannerController(activity, rootView, this.requestCode, false);

    CursorList<PersonalRecipe> allSorted = PersonalRecipes.getAllSorted(SortOrder.DESC);
    // Only the bottom banner is added to the root here; the top one is given to the adapter below.
    rootView.addView(bottomBanner.getView());

    // The rows are taken into a list before the cursor is closed on the next line.
    adapter = new PersonalRecipeAdapter(topBanner, allSorted.asList(), this, this, false);
    allSorted.close();
    // The reorder prompt shows until the first saved reorder sets the lock.
    adapter.setShowReorderPrompt(!DoPrefs.isOverlayReorderingLocked(activity));

    recipeList = (RecyclerView) findView(IdRes.do_recipe_overlay_list);
    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recipeList.setLayoutManager(layoutManager);
    recipeList.addItemDecoration(new SpacingItemDecoration(spacingProvider));
    // Touches go to the gesture detector for tap-to-dismiss.
    recipeList.setOnTouchListener(new OverlayTouchListener(this));

    // Long-press drags reorder rows through ReorderCallback.
    new ItemTouchHelper(new ReorderCallback(this)).attachToRecyclerView(recipeList);

    recipeList.setAdapter(adapter);
    // The start of a scroll closes any swiped-open card.
    recipeList.addOnScrollListener(new OverlayScrollListener(this));
  }

  /**
   * The hide starts before the host is told. Example: if recipeId equals the stored current recipe
   * id, the close is tracked as "return"; otherwise it is tracked as "switch".
   */
  @Override public void onRecipeSelected(final String recipeId) {
    dismissAnimated(true);
    callbacks.onRecipeSelected(recipeId);
    String switchType = recipeId.equals(AppPreferences.getCurrentRecipeId(activity))
        ? "return"
        : "switch";
    EventTracker.getInstance(activity).trackRecipeOverlayClosed(switchType);
  }

  @Override
  public void onChannelClick(String recipeId, int color) {
    // Opens the editor and tracks an "edit" close, without hiding the overlay here.
    Navigator.editRecipe(activity, recipeId, color, 3);
    EventTracker.getInstance(activity).trackRecipeOverlayClosed("edit");
  }

  @Override public void onEmptyCardClick() {
    // Opens the new-recipe screen with the overlay's request code.
    Navigator.openNewRecipe(activity, requestCode);
  }

  @Override public void onSwipeStateChanged(boolean enable) {
    // True asks the list's parents not to intercept its touches while a card is swiped; false lets
    // them intercept again.
    recipeList.requestDisallowInterceptTouchEvent(enable);
  }

  @Override public void onSwipeStarted(View content) {
    // Keeps only the card being swiped open.
    closeOtherCards(content);
  }

  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    // Only id 1, the item added in setUpViews, is handled; other ids return false so other
    // handlers may take them.
    switch (menuItem.getItemId()) {
      case 1: // Settings
        Navigator.openSettings(activity);
        return true;
      default:
        return false;
    }
  }

  // CLose any cards that aren't passed in
  void closeOtherCards(View content) {
    // Only attached rows are visited. A row is kept when its card view is the same object as
    // content, so a null content also keeps rows that have no card view; any other row that is
    // shifted sideways is reset.
    int childCount = recipeList.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = recipeList.getChildAt(i);
      if (child.findViewById(IdRes.do_recipe_card_view) == content) {
        continue;
      }
      PersonalRecipeViewHolder vh = (PersonalRecipeViewHolder) recipeList.getChildViewHolder(child);
      if (vh.contentView.getTranslationX() != 0) {
        adapter.resetSwipe(vh);
      }
    }
  }

  /**
   * Sends the full id list, in its new order, to the server and lets SortCallback store it. The
   * reordering lock is set at once, before the server replies, so the prompt is hidden from the
   * next hide onward.
   */
  final void saveRecipeOrder(int fromPosition, int toPosition, List<PersonalRecipe> recipes) {
    List<String> sortedRecipeIds = toRecipeIds(recipes);
    new PersonalRecipeApi(activity).sortRecipes(toRecipeIds(recipes),
        new SortCallback(this, recipes, toPosition, fromPosition, sortedRecipeIds), activity);

    if (!DoPrefs.isOverlayReorderingLocked(activity)) {
      DoPrefs.setOverlayReorderingLock(activity, true);
    }
  }

  /**
   * Keeps the list order; an empty list gives an empty list.
   */
  private static List<String> toRecipeIds(List<PersonalRecipe> recipes) {
    List<String> recipeIds = new ArrayList<>(recipes.size());
    for (PersonalRecipe recipe : recipes) {
      recipeIds.add(recipe.id);
    }
    return recipeIds;
  }


  @Override public void onDeleteRecipe(PersonalRecipeViewHolder holder,
      PersonalRecipe personalRecipe) {
    // Confirm sends the delete request; cancel slides the swiped card closed again.
    DialogInterface.OnClickListener deleteConfirmListener = new DeleteClickListener(this, personalRecipe, holder);
    DialogInterface.OnClickListener deleteCancelListener = new SwipeResetListener(this, holder);

    new AlertDialog.Builder(activity)
        .setMessage(StringRes.delete_recipe_alert)
        .setPositiveButton(StringRes.delete_recipe_confirm, deleteConfirmListener)
        .setNegativeButton(StringRes.cancel, deleteCancelListener)
        .show();
  }

  /**
   * DeleteCallback calls this after each successful delete, even when the adapter is null.
   */
  protected void onRecipeDeleted(PersonalRecipe personalRecipe) {
    // To be overriden
  }

  public final void show() {
    showAnimated(true);
  }

  public final void showAnimated(boolean animate) {
    // A call made during a running animation is dropped, not queued.
    if (animating) {
      return;
    }

    shown = true;
    callbacks.onOverlayShown();

    // The root may still be at alpha 0 from a hide; ShowRunnable fades it back in.
    getView().setVisibility(View.VISIBLE);
    bottomBanner.moveOffScreen();
    topBanner.moveOffScreen();

    // Example: animate false gives 0, so the root fade ends at once, but the cards still run their
    // staggered delays.
    int duration = animate ? 350 : 0;

    // Open swipes are closed before the cards are hidden and animated.
    resetSwipes();
    // Posting moves the entrance to a later turn of the main loop, after the now visible list can
    // lay out.
    recipeList.post(new ShowRunnable(this, duration));
  }

  void updateBanners(long delay) {
    // Both banners animate in with the same delay; only the visibility chosen below differs
    // between them.
    bottomBanner.animateIn(delay);
    topBanner.animateIn(delay);
    // When the first and last items are both in view, use the bottom banner
    if ((layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 1))
        && (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)) {
      // Example: with 5 items and positions 0 to 4 all fully visible, the bottom banner is picked;
      // if only 0 to 3 are fully visible, the top one shows. With no fully visible rows, both
      // finders return NO_POSITION, so the top banner shows.
      bottomBanner.setBannerVisible(true);
      topBanner.setBannerVisible(false);
    } else {
      bottomBanner.setBannerVisible(false);
      topBanner.setBannerVisible(true);
    }
  }

  /**
   * A showing banner dialog is closed first. Only when none is open does the overlay hide, and
   * then animated, not returning to a recipe.
   */
  public void dismiss() {
    if (bottomBanner.isDialogShowing() || topBanner.isDialogShowing()) {
      // Both banners are told to dismiss, even if only one dialog is open.
      bottomBanner.dismissDialog();
      topBanner.dismissDialog();
    } else {
      dismissAnimated(false);
    }
  }

  public void dismissAnimated(boolean returningToRecipe) {
    // Always takes the animated path.
    hide(returningToRecipe, true);
  }

  public void hide(boolean returningToRecipe, boolean animated) {
    if (!animated) {
      // Reset everything
      if (overlayListener != null) {
        // The listener still gets start and end back to back with 350, though nothing animates.
        overlayListener.onHideStart(350, returningToRecipe);
        overlayListener.onHideEnd(350, returningToRecipe);
      }
      // Alpha 0 makes the next show fade in from transparent.
      getView().setAlpha(0);
      getView().setVisibility(View.GONE);

      bottomBanner.moveOffScreen();
      topBanner.moveOffScreen();
      bottomBanner.refresh();
      topBanner.refresh();
      // Only shown changes here; the host's onOverlayHidden is made by the animated path's
      // listener.
      shown = false;
    } else {
      // A hide during a running animation is dropped.
      if (animating) {
        return;
      }

      bottomBanner.animateOut();
      topBanner.animateOut();

      resetSwipes();

      List<Animator> anims = new ArrayList<>(2);

      // Animate each card.
      for (int i = 0; i < recipeList.getChildCount(); i++) {
        View child = recipeList.getChildAt(i);
        PersonalRecipeViewHolder holder = (PersonalRecipeViewHolder) recipeList.getChildViewHolder(child);
        if (holder.controller instanceof OverlayCardController) {
          OverlayCardController cardController = (OverlayCardController) holder.controller;
          // Example: the third attached row, i = 2, starts its exit after 150 ms.
          cardController.animateOut((i + 1) * 50L);
        } else if (holder.controller instanceof EmptyCardController) {
          EmptyCardController cardController = (EmptyCardController) holder.controller;
          cardController.animateOut((i + 1) * 50L);
        } else if (holder.itemView instanceof LinearLayout) {
          // Other rows built on a LinearLayout just fade out with no delay.
          ViewCompat.animate(holder.itemView)
              .alpha(0F)
              .withLayer()
              .setStartDelay(0);
        }
      }

      // The toolbar fades on its own after 250 ms, with the default duration; OverlayShowListener
      // restores its alpha when the hide ends.
      ObjectAnimator toolbarAlpha = ObjectAnimator.ofFloat(toolbar, "alpha", 0f);
      toolbarAlpha.setStartDelay(250L);
      toolbarAlpha.start();

      ObjectAnimator recipeListAlpha = ObjectAnimator.ofFloat(getView(), "alpha", 0f);
      recipeListAlpha.setStartDelay(150);
      // The root fade is the only animator in the set, so the set ends when the root fade ends.
      anims.add(recipeListAlpha);

      AnimatorSet anim = new AnimatorSet();
      anim.playTogether(anims.toArray(new ValueAnimator[anims.size()]));
      // This listener marks animating, hides the root and tells the host when the set ends.
      anim.addListener(new OverlayShowListener(this, returningToRecipe));
      // The set's 300 ms delay comes before the 150 ms delay above, so the root starts fading
      // about 450 ms after this call.
      anim.setStartDelay(300);
      anim.start();
    }
  }

  public boolean isShown() {
    return shown;
  }

  /**
   * Passing null stops notifications.
   */
  public void setOverlayListener(OverlayStateListener listener) {
    this.overlayListener = listener;
  }

  public void reloadRecipes() {
    resetSwipes();
    CursorList<PersonalRecipe> allSorted = PersonalRecipes.getAllSorted(SortOrder.DESC);
    // Compared before setRecipes replaces the list. Example: 4 rows before and 5 now gives true.
    boolean recipeCountChanged = allSorted.size() != adapter.getRecipeCount();
    adapter.setRecipes(allSorted.asList());
    allSorted.close();
    if (isShown() && recipeCountChanged) {
      // Banners are picked again only while shown and only when the count changed, after the list
      // lays out again.
      recipeList.post(new ReloadRunnable(this));
    }
  }

  /**
   * Unlike closeOtherCards, every attached row is reset, whether or not it is open.
   */
  private void resetSwipes() {
    // Any open recipe cards should be closed.
    int childCount = recipeList.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = recipeList.getChildAt(i);
      PersonalRecipeViewHolder holder = (PersonalRecipeViewHolder) recipeList.getChildViewHolder(child);
      adapter.resetSwipe(holder);
    }
  }

  /**
   * ShowRunnable calls this just before its fade, so each card's animateIn starts from hidden;
   * rows built on a LinearLayout drop to alpha 0 and are faded back there.
   */
  final void hideCardContents() {
    // Hide all inner contents of the cards
    for (int i = 0; i < recipeList.getChildCount(); i++) {
      View child = recipeList.getChildAt(i);
      PersonalRecipeViewHolder holder = (PersonalRecipeViewHolder) recipeList.getChildViewHolder(child);
      if (holder.controller instanceof OverlayCardController) {
        ((OverlayCardController) holder.controller).hideContents();
      } else if (holder.controller instanceof EmptyCardController) {
        ((EmptyCardController) holder.controller).hideContents();
      } else if (holder.itemView instanceof LinearLayout) {
        holder.itemView.setAlpha(0);
      }
    }
  }

}
