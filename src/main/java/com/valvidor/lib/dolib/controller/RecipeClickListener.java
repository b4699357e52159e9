/*
 * Handles a tap on the banner's recommended-recipe card. It opens the shared recipe tinted in its
 * action channel's color and logs a viewed event with the stored rotation index, or shows a short
 * toast if no recipe is bound yet.
 */
package com.valvidor.lib.dolib.controller;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.analytics.PromoEvent;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.dolib.StringRes;

class RecipeClickListener implements View.OnClickListener {
    final RecommendationBannerController banner;
    final Activity activity;
    final int requestCode;

    RecipeClickListener(RecommendationBannerController owner, Activity activity, int requestCode) {
        this.banner = owner;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // sharedRecipe stays null until the fetch callback binds one, and it also stays null when
        // every fetch so far returned an empty list.
        if (banner.sharedRecipe == null) {
            Toast.makeText(activity, StringRes.do_overlay_promo_recipe_problem, Toast.LENGTH_SHORT).show();
        } else {

            final int primaryColor = ActivityUtils.getChannelColor(ChannelStore.getChannel(banner.sharedRecipe.actionChannelId), activity);

            Navigator.openSharedRecipe(activity, banner.sharedRecipe.id, RecipeSource.DO_PROMO, primaryColor, requestCode);
            // This is the counter as it stands now, which animateIn advances after each tracked
            // show; it is not a value saved with the chosen recipe.
            final int storedRecipePosition = DoPrefs.getRecipeIndex(banner.activity);
            EventTracker.getInstance(banner.activity).trackPromo(PromoEvent.RECIPE_VIEWED, storedRecipePosition);
        }
    }
}
