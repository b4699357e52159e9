/*
 * Turns touches on a personal recipe card into a left swipe that reveals a delete button, while
 * still letting taps open the recipe. ACTION_DOWN records the start point, ACTION_MOVE drags the
 * card and the button left, and ACTION_UP snaps the card open to maxSwipe or back to 0. A
 * GestureDetector with SwipeTapListener reports single taps; once a drag passes the touch slop,
 * the detector is fed a cancel so the drag is not read as a tap. The adapter's pendingSwipeView
 * marks the dragged card so other cards ignore touches meanwhile.
 */
package com.valvidor.lib.dolib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.views.ViewDrawableUtils;

/*package*/ class RecipeSwipeTouchListener implements View.OnTouchListener {
    final PersonalRecipeAdapter adapter;
    private final Drawable backgroundDrawable;
    private final float maxSwipe;
    /**
     * How far the delete button moves when the card is fully open; the button moves in proportion
     * to the card.
     */
    private final float revealTranslation;
    private final int touchSlop;
    private final GestureDetector tapDetector;
    final View deleteButton;
    final View dummyBackground;
    final RecipeActionListener actionListener;

    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once this gesture passes the slop, so the swipe views are set up only once per gesture.
     */
    private boolean swiping;

    public RecipeSwipeTouchListener(
            PersonalRecipeAdapter adapter,
            Context context,
            View deleteButton,
            View dummyBackground,
            String recipeId,
            RecipeActionListener actionListener) {
        this.adapter = adapter;
        // Negative, so the card opens leftward. Example: on a 1080 px wide screen, maxSwipe is
        // -360 and revealTranslation is -120.
        this.maxSwipe = -DisplayUtils.getScreenWidth(context) / 3f;
        this.revealTranslation = maxSwipe / 3f;
        this.backgroundDrawable = ViewDrawableUtils.createRounded(
                context.getResources().getDimension(DimenRes.do_card_corner_radius),
                context.getResources().getColor(ColorRes.ifttt_orange)
        );

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        this.deleteButton = deleteButton;
        this.dummyBackground = dummyBackground;
        this.actionListener = actionListener;

        tapDetector = new GestureDetector(context,
                new SwipeTapListener(this, adapter, recipeId));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed;

        // A card is disabled by SwipeAnimatorListener while resetSwipe's animation runs, so it
        // takes no touches until resetCardViews enables it.
        if (!v.isEnabled()
                || (adapter.pendingSwipeView != null && adapter.pendingSwipeView != v)) {
            // No touch events for disabled view.
            // No touch events for any other view when a pending swipe view is found.
            consumed = false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    lastX = downX;
                    // Have that tap detector be aware of the new event.
                    tapDetector.onTouchEvent(event);
                    swiping = false;
                    // Returning false lets the card's own onTouchEvent take the down; the card was
                    // made clickable at bind time, so it claims the gesture and later events keep
                    // reaching this listener. The early return also skips the detector call at the
                    // end, since the detector already saw this event.
                    return false;
                }

                case MotionEvent.ACTION_UP: {
                    // Lifting the finger frees the other cards whether this card stays open or
                    // springs back.
                    adapter.pendingSwipeView = null;
                    // The card stays open only if dragged at least 70% of maxSwipe. Example with
                    // maxSwipe -360: -252 or further left opens to -360 with the button at -120,
                    // while -200 springs back.
                    if (v.getTranslationX() <= maxSwipe * 0.7f) {
                        PersonalRecipeAdapter.animateTranslationX(deleteButton, revealTranslation);
                        // With no listener, the card stays open with its delete button and
                        // background after the animation.
                        PersonalRecipeAdapter.animateTranslationX(v, maxSwipe).setListener(null);
                    } else {
                        PersonalRecipeAdapter.animateTranslationX(deleteButton, 0f);
                        // Springing back ends in resetCardViews via SwipeResetListener, which
                        // hides the button and removes the background.
                        PersonalRecipeAdapter.animateTranslationX(v, 0f).setListener(new SwipeResetListener(this));
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Adds the movement since the last event to the card's current offset, so a
                    // drag can also continue from an already open card.
                    float translation = x - lastX + v.getTranslationX();

                    // Moves that would push the card right of its rest position, or that are more
                    // vertical than horizontal since the down event, leave the card and lastX
                    // unchanged.
                    if (translation > 0 || Math.abs(y - downY) > Math.abs(x - downX)) {
                        break;
                    }

                    v.setTranslationX(translation);
                    // The button follows at a fixed ratio: with maxSwipe -360 and
                    // revealTranslation -120, a card at -180 puts the button at -60.
                    deleteButton.setTranslationX(translation / maxSwipe * revealTranslation);
                    lastX = x;

                    // A swipe begins only after the finger is more than the system touch slop away
                    // from the down point horizontally.
                    if (Math.abs(downX - x) > touchSlop) {
                        // Set event action to CANCEL to block the tap detector.
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        tapDetector.onTouchEvent(cancelEvent);

                        // Sent on every move past the slop, not just the first.
                        actionListener.onSwipeStateChanged(true);
                        if (!swiping) {
                            // New swipe state. Setup views.
                            swiping = true;
                            // Claiming pendingSwipeView here blocks touches on other cards until
                            // ACTION_UP clears it.
                            adapter.pendingSwipeView = v;
                            ((RecipeDoCardView) v).setForegroundEnabled(false);
                            actionListener.onSwipeStarted(v);
                            deleteButton.setVisibility(View.VISIBLE);
                            ViewDrawableUtils.setBackground(dummyBackground, backgroundDrawable);
                        }
                    }
                    break;
                }
            }
            // Give the detector a crack at the event to handle tap.
            consumed = tapDetector.onTouchEvent(event);
        }

        // Returns what the tap detector reported, or false when the card is disabled or another
        // card holds the swipe.
        return consumed;
    }
}
