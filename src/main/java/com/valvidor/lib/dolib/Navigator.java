package com.valvidor.lib.dolib;

import android.app.Activity;
import android.content.Intent;

import com.valvidor.lib.RecipeSource;
import com.valvidor.lib.activity.IntentFactory;
import com.valvidor.lib.dolib.activity.IntroActivity;
import com.valvidor.lib.error.IntentCreationException;

/**
 * Opens the family's screens from the dolib controllers. Screens that live outside this build's
 * compiled sources are named by class, so the intent reaches them once they are in the manifest.
 */
public final class Navigator {

    public static final String EXTRA_RECIPE_ID = "com.valvidor.lib.recipe.ID";
    public static final String EXTRA_RECIPE_COLOR = "com.valvidor.lib.recipe.COLOR";
    public static final String EXTRA_SHARED_RECIPE_ID = "com.valvidor.lib.web.shared_recipe.ID";
    public static final String EXTRA_SHARED_RECIPE_COLOR = "com.valvidor.lib.web.shared_recipe.CHANNLE_COLOR";
    public static final String EXTRA_RECIPE_SOURCE = "com.valvidor.lib.web.shared_recipe.SOURCE";

    static final String BROWSE_RECIPES = "com.valvidor.lib.dolib.activity.BrowseRecipesActivity";
    static final String SEARCH_SHARED_RECIPES = "com.valvidor.lib.dolib.activity.SearchSharedRecipeActivity";
    static final String SHARED_RECIPE = "com.valvidor.lib.activity.WebSharedRecipeActivity";
    static final String PERSONAL_RECIPE = "com.valvidor.lib.activity.PersonalRecipeActivity";

    private Navigator() {
    }

    /**
     * The sign-in screen; it returns RESULT_OK once a session is stored.
     */
    public static void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IntroActivity.class), requestCode);
    }

    public static void openSettings(Activity activity) {
        try {
            activity.startActivity(IntentFactory.createSettingsIntent(activity));
        } catch (IntentCreationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The personal recipe's screen, for the recipe and its channel colour.
     */
    public static void editRecipe(Activity activity, String recipeId, int color, int requestCode) {
        Intent intent = new Intent().setClassName(activity, PERSONAL_RECIPE);
        intent.putExtra(EXTRA_RECIPE_ID, recipeId);
        intent.putExtra(EXTRA_RECIPE_COLOR, color);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The browse screen, where a shared recipe is picked and turned on.
     */
    public static void openNewRecipe(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, BROWSE_RECIPES), requestCode);
    }

    public static void openSearch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, SEARCH_SHARED_RECIPES), requestCode);
    }

    /**
     * From a browse tab: the card's colour tints the screen.
     */
    public static void openSharedRecipe(Activity activity, String sharedRecipeId, int color, int requestCode) {
        openSharedRecipe(activity, sharedRecipeId, RecipeSource.BROWSE, color, requestCode);
    }

    /**
     * Without a card (a deep link): no colour (-1); the screen takes the recipe's channel colour.
     */
    public static void openSharedRecipe(Activity activity, String sharedRecipeId, RecipeSource source,
            int requestCode) {
        openSharedRecipe(activity, sharedRecipeId, source, -1, requestCode);
    }

    /**
     * The shared-recipe screen; it returns RESULT_OK with the id of the personal recipe that
     * turning the shared recipe on created.
     */
    public static void openSharedRecipe(Activity activity, String sharedRecipeId, RecipeSource source,
            int color, int requestCode) {
        Intent intent = new Intent().setClassName(activity, SHARED_RECIPE);
        intent.putExtra(EXTRA_SHARED_RECIPE_ID, sharedRecipeId);
        intent.putExtra(EXTRA_RECIPE_SOURCE, source.name());
        intent.putExtra(EXTRA_SHARED_RECIPE_COLOR, color);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The reverse of the slide a screen opens with: the previous screen slides back in from the
     * left.
     */
    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
