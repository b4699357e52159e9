/*
 * Handles the shared recipe request for WebSharedRecipeActivity. On success it records the recipe,
 * sets the title and, only the first time, builds the toolbar background and hands an animation to
 * ColorAnimationListener that fades the background from light gray to the channel color. On error
 * it clears RecipeState by passing three nulls.
 */
package com.valvidor.lib.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.R;
import com.valvidor.lib.RecipeState;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.views.ViewDrawableUtils;

/**
 * Stores the loaded recipe in RecipeState, titles the screen with its name and tints the toolbar
 * from the channel colors.
 */
class SharedRecipeLoadCallback implements ApiCallback<SharedRecipe> {

    /**
     * Screen whose toolbar, toolbarBackground and title this callback changes;
     * ColorAnimationListener also reaches it through this field.
     */
    final WebSharedRecipeActivity activity;

    SharedRecipeLoadCallback(WebSharedRecipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, SharedRecipe recipe) {
        RecipeState.getInstance().setRecipe(recipe.id, recipe.name, recipe.actionChannelId);
        activity.setTitle(recipe.name);
        Channel actionChannel = ChannelStore.getChannel(recipe.actionChannelId);
        Channel triggerChannel = ChannelStore.getChannel(recipe.triggerChannelId);

        // A non-null background means the colors were set by an earlier load, so a repeated
        // success only updates state and title and leaves the toolbar as it is.
        if (activity.toolbarBackground == null) {
            int newBgColor;
            int textAndIconColor;

            // The gray drawable is created first so that the animation below has a starting color
            // to read back.
            activity.toolbarBackground = new ColorDrawable(activity.getResources().getColor(R.color.ifttt_gray_light));
            // The Do apps (whose trigger is the app itself) show the action channel in its full
            // color with white text; others show the trigger channel lightened with black text.
            if (ActivityUtils.isDoApp(activity)) {
                newBgColor = ActivityUtils.getChannelColor(actionChannel, activity);
                textAndIconColor = activity.getResources().getColor(android.R.color.white);
            } else {
                newBgColor = ActivityUtils.getChannelColor(triggerChannel, activity);
                // Outside the Do apps, the trigger channel color is passed through toLightColor,
                // which is why black text and icons are chosen below.
                newBgColor = ViewDrawableUtils.toLightColor(activity, newBgColor);
                textAndIconColor = activity.getResources().getColor(android.R.color.black);
            }

            ViewDrawableUtils.setBackground(activity.toolbar, activity.toolbarBackground);
            activity.toolbar.setTitleTextColor(textAndIconColor);
            // The navigation icon may be absent, so it is tinted only when it exists; SRC_IN
            // replaces its pixels with the text color but keeps their shape.
            if (activity.toolbar.getNavigationIcon() != null) {
                activity.toolbar.getNavigationIcon().setColorFilter(textAndIconColor, PorterDuff.Mode.SRC_IN);
            }

            // The animation runs from the drawable's current gray to the target color, and the
            // ArgbEvaluator below blends the channels instead of counting through the raw int
            // values.
            ValueAnimator anim = ValueAnimator.ofInt(activity.toolbarBackground.getColor(), newBgColor);
            anim.setEvaluator(new ArgbEvaluator());
            // Passing this callback lets the listener reach the activity through parent.activity
            // on every frame.
            anim.addUpdateListener(new ColorAnimationListener(this));
            anim.setDuration(600);
            // The fade waits 1000 ms and then lasts 600 ms, so the final color is reached 1.6 s
            // after onSuccess.
            anim.setStartDelay(1000);
            anim.start();
        }
    }

    @Override
    public void onError(ApiError error) {
        // Nulling the state means no earlier recipe stays recorded after a failed load.
        RecipeState.getInstance().setRecipe(null, null, null);
    }
}
