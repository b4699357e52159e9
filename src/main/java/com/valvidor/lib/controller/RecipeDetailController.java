package com.valvidor.lib.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valvidor.lib.R;
import com.valvidor.lib.StringRes;
import com.valvidor.lib.api.PersonalRecipeApi;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.network.NetworkException;
import com.valvidor.lib.object.PersonalRecipe;

import retrofit.RetrofitError;

/**
 * The personal recipe's screen: the on/off switch (enabledSwitch), the notifications switch
 * (pushSwitch), run and refresh. Every change is sent to the backend; a failure puts the switch
 * back and shows a message.
 */
public class RecipeDetailController extends ViewController implements CompoundButton.OnCheckedChangeListener {

    /**
     * Null once the screen is gone; late callbacks then only update the database.
     */
    Activity activity;
    final String recipeId;
    String recipeName;
    /**
     * Set before the code itself flips a switch, so the listener sends no request for that flip.
     */
    boolean suppressToggle;
    final CompoundButton pushSwitch;
    final CompoundButton enabledSwitch;

    private final TextView nameView;
    private final PersonalRecipeApi api;

    public RecipeDetailController(Activity activity, String recipeId) {
        this.activity = activity;
        this.recipeId = recipeId;
        api = new PersonalRecipeApi(activity);
        setView(LayoutInflater.from(activity).inflate(LayoutIds.personal_recipe_detail_fragment, null));
        nameView = (TextView) findView(R.id.personal_recipe_name);
        enabledSwitch = (CompoundButton) findView(R.id.personal_recipe_enabled);
        pushSwitch = (CompoundButton) findView(R.id.personal_recipe_push);
        findView(R.id.personal_recipe_run).setOnClickListener(new RunClickListener(this));
        findView(R.id.personal_recipe_refresh).setOnClickListener(new RefreshClickListener(this));

        PersonalRecipe recipe = PersonalRecipes.findById(recipeId);
        enabledSwitch.setOnCheckedChangeListener(new RecipeToggleListener(this, recipe.name));
        pushSwitch.setOnCheckedChangeListener(this);
        show(recipe);
    }

    /**
     * The notifications switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (suppressToggle) {
            suppressToggle = false;
            return;
        }
        // Stored now; a refused request's callback puts the switch and the flag back.
        PersonalRecipes.setPushEnabled(recipeId, checked);
        if (checked) {
            api.enablePush(recipeId, new RecipeDisableCallback(this, recipeName));
        } else {
            api.disablePush(recipeId, new RecipeEnableCallback(this, recipeName));
        }
        markChanged();
    }

    // Each request gets the callback that undoes it when the backend refuses it.
    void enableRecipe(String recipeName) {
        api.enable(recipeId, new RecipeDisableRefreshCallback(this, recipeName));
    }

    void disableRecipe(String recipeName) {
        api.disable(recipeId, new RecipeEnableRefreshCallback(this, recipeName));
    }

    /**
     * Runs the recipe now on the backend.
     */
    void runRecipe() {
        api.checkRecipe(recipeId, new RunCallback(this));
    }

    /**
     * Reads the recipe again from the backend into the database and the screen.
     */
    void refreshRecipe(String recipeId) {
        new RecipeRefreshTask(this, recipeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * After a change the backend accepted: its state of the recipe is shown.
     */
    void refresh() {
        markChanged();
        refreshRecipe(recipeId);
    }

    /**
     * Switches stay usable either way; the run button only works for a recipe that is on.
     */
    void applyEnabledState(boolean enabled) {
        findView(R.id.personal_recipe_run).setEnabled(enabled);
    }

    void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    void show(PersonalRecipe recipe) {
        recipeName = recipe.name;
        nameView.setText(recipe.name);
        activity.setTitle(recipe.name);
        setChecked(enabledSwitch, recipe.enabled);
        setChecked(pushSwitch, recipe.pushEnabled);
        applyEnabledState(recipe.enabled);
    }

    private void setChecked(CompoundButton button, boolean checked) {
        suppressToggle = button.isChecked() != checked;
        button.setChecked(checked);
    }

    /**
     * The camera reloads its recipes for this result and keeps the overlay open.
     */
    private void markChanged() {
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("com.valvidor.core.result.PERSONAL_RECIPE_CHANGED", true));
    }

    public void destroy() {
        activity = null;
    }

    static class RunCallback implements ApiCallback<Void> {

        final RecipeDetailController controller;

        RunCallback(RecipeDetailController controller) {
            this.controller = controller;
        }

        @Override
        public void onSuccess(ApiResponse response, Void body) {
            if (controller.activity != null) {
                controller.showMessage(controller.activity.getString(R.string.personal_recipe_ran));
            }
        }

        @Override
        public void onError(ApiError error) {
            if (controller.activity != null) {
                controller.showMessage(controller.activity.getString(StringRes.personal_recipe_problem_editing));
            }
        }
    }

    static class RecipeRefreshTask extends AsyncTask<Void, Void, PersonalRecipe> {

        final RecipeDetailController controller;
        final PersonalRecipeApi api;
        final String recipeId;

        RecipeRefreshTask(RecipeDetailController controller, String recipeId) {
            this.controller = controller;
            this.api = controller.api;
            this.recipeId = recipeId;
        }

        @Override
        protected PersonalRecipe doInBackground(Void... nothing) {
            try {
                // A new row for the same id replaces the stored one.
                PersonalRecipe recipe = api.fetchPersonalRecipe(recipeId);
                recipe.save();
                return recipe;
            } catch (ApiError | NetworkException | RetrofitError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(PersonalRecipe recipe) {
            if (controller.activity == null) {
                return;
            }
            if (recipe == null) {
                controller.showMessage(controller.activity.getString(StringRes.personal_recipe_problem_editing));
            } else {
                controller.show(recipe);
            }
        }
    }
}
