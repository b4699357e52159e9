package com.valvidor.lib.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.valvidor.lib.AppPreferences;
import com.valvidor.lib.R;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.dolib.Navigator;
import com.valvidor.lib.events.BusProvider;
import com.valvidor.lib.events.ServiceActivatedEvent;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.object.User;

import java.util.Collections;

/**
 * A shared recipe's page (from the backend's web host). The recipe is loaded through the API for
 * the title and the channel-coloured toolbar. The page's Turn on creates the user's personal
 * recipe; the screen then ends with RESULT_OK and com.valvidor.core.result.PERSONAL_RECIPE_ID.
 */
public class WebSharedRecipeActivity extends WebHybridActivity {

    Toolbar toolbar;
    /**
     * Made on the first load of the recipe; its colour then follows the recipe's channel.
     */
    ColorDrawable toolbarBackground;
    private String sharedRecipeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = getToolbar();
        sharedRecipeId = getIntent().getStringExtra(Navigator.EXTRA_SHARED_RECIPE_ID);
        getWebView().loadUrl(AppPreferences.getAppConfig(this).baseUrl + "/shared_recipes/" + sharedRecipeId);
        new SharedRecipeApi(this).fetchSharedRecipe(sharedRecipeId, new SharedRecipeLoadCallback(this));
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected HybridJavascriptInterface createJavascriptInterface() {
        return new SharedRecipeJavascriptInterface(this);
    }

    void turnOn() {
        new SharedRecipeApi(this).turnOn(sharedRecipeId, new TurnOnCallback(this));
    }

    /**
     * A link the page opens outside the app (a channel's activation) needs a valid session first.
     */
    void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        new UserApi(this).fetchUser(new SignInCheckCallback(new SignInResultCallback(this, intent)));
    }

    void proceedWithIntent(Intent intent) {
        startActivity(intent);
    }

    void handleSignInDenied() {
        Toast.makeText(this, R.string.web_sign_in_denied, Toast.LENGTH_LONG).show();
    }

    void handleSignInFailure() {
        Toast.makeText(this, R.string.web_sign_in_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * A channel activated in the browser comes back as a deep link; the page is told.
     */
    @Subscribe
    public void onServiceActivated(ServiceActivatedEvent event) {
        getWebView().post(new JavascriptMessageTask(this, "service_activated",
                Collections.singletonMap("service_id", event.serviceId)));
    }

    public static class SharedRecipeJavascriptInterface extends HybridJavascriptInterface {

        final WebSharedRecipeActivity activity;

        SharedRecipeJavascriptInterface(WebSharedRecipeActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @JavascriptInterface
        public void turnOn() {
            activity.runOnUiThread(activity::turnOn);
        }

        @JavascriptInterface
        public void activate(String url) {
            activity.runOnUiThread(() -> activity.openExternal(url));
        }
    }

    /**
     * The new personal recipe goes into the database, so the caller's recipe list shows it.
     */
    static class TurnOnCallback implements ApiCallback<PersonalRecipe> {

        final WebSharedRecipeActivity activity;

        TurnOnCallback(WebSharedRecipeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ApiResponse response, PersonalRecipe recipe) {
            recipe.save();
            activity.setResult(RESULT_OK, new Intent().putExtra("com.valvidor.core.result.PERSONAL_RECIPE_ID", recipe.id));
            activity.finish();
        }

        @Override
        public void onError(ApiError error) {
            Toast.makeText(activity, R.string.web_turn_on_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The session is valid when the signed-in user can be fetched; the backend refusing it (401)
     * is a denial, anything else a failure to tell.
     */
    static class SignInCheckCallback implements ApiCallback<User> {

        final SignInResultCallback callback;

        SignInCheckCallback(SignInResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ApiResponse response, User user) {
            callback.onSuccess(true);
        }

        @Override
        public void onError(ApiError error) {
            if (error.getApiResponse() != null && error.getApiResponse().getResponse() != null
                    && error.getApiResponse().getResponse().getStatus() == 401) {
                callback.onSuccess(false);
            } else {
                callback.onFailure();
            }
        }
    }
}
