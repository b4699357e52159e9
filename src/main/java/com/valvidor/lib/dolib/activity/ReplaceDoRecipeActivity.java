/*
 * Screen for replacing a recipe, where the controller drives the choice of a statement and the
 * view's menu reflects it. The controller reports a chosen statement through onStatementId, which
 * stores it and rebuilds the menu so the Done item becomes enabled. Tapping Done asks the
 * controller to replace and logs a web event. A RecipeReplacedEvent from the event bus then tells
 * the controller, sets RESULT_OK and closes the screen. finish logs whether a replacement was
 * requested. Bus registration in onCreate is paired with unregistering in onDestroy.
 */
package com.valvidor.lib.dolib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.valvidor.lib.activity.BaseActivity;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.analytics.AnalyticsEvent;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DoStrings;
import com.valvidor.lib.dolib.DrawableRes;
import com.valvidor.lib.dolib.listener.RecipeReplaceView;
import com.valvidor.lib.dolib.controller.ReplaceRecipeController;
import com.valvidor.lib.event.EventBus;
import com.valvidor.lib.event.RecipeReplacedEvent;
import com.valvidor.lib.menu.MenuHelper;
import com.valvidor.lib.menu.MenuItemListener;
import com.valvidor.lib.web.WebEventTracker;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class ReplaceDoRecipeActivity extends BaseActivity implements RecipeReplaceView, MenuItemListener {
    private ReplaceRecipeController presenter;
    private boolean hasStatementId;
    private String statementId;
    private Toolbar toolbar;
    /**
     * Set when Done is tapped with a statement; finish reads it to pick the analytics event.
     */
    private boolean replaceRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasStatementId = false;
        replaceRequested = false;
        presenter = new ReplaceRecipeController(this);
        // The controller calls back into this activity through the RecipeReplaceView methods, such
        // as onStatementId and setLoading.
        presenter.attachView(this);
        toolbar = setupToolbar(presenter.getToolbar(), true);
        setTitle(DoStrings.title_replace_recipe);
        // Registers the @Subscribe method so replacement events reach this activity until
        // onDestroy unregisters it.
        EventBus.getInstance().register(this);
        Analytics.getInstance(this).track(AnalyticsEvent.SHOWN);
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Until a statement id arrives, the Done item is gray and is added disabled through the
        // hasStatementId argument.
        int doneTextColor = hasStatementId ? ColorRes.ifttt_black : ColorRes.ifttt_gray_medium;
        // Item id 0 is the value onMenuItemClick switches on.
        MenuHelper.addItem(this, menu, 0, DrawableRes.ic_action_update, getString(DoStrings.menu_done), 0, doneTextColor, hasStatementId, this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // Tracked after super.finish, so it runs on every close: replaced if Done was tapped,
        // dismissed otherwise.
        Analytics.getInstance(this).track(replaceRequested ? AnalyticsEvent.REPLACED : AnalyticsEvent.DISMISSED);
    }

    @Override
    public void onStatementId(String statementId) {
        hasStatementId = true;
        this.statementId = statementId;
        // Rebuilds the menu so onCreateOptionsMenu shows Done enabled and black.
        invalidateOptionsMenu();
    }

    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void setLoading(boolean loading) {
        // The toolbar's tag, when set, holds a View that is hidden while loading and shown again
        // afterwards.
        if (toolbar.getTag() != null) {
            ((View) toolbar.getTag()).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Subscribe
    public void onRecipeSuccessfullyReplaced(RecipeReplacedEvent event) {
        // Tells the controller first, then returns RESULT_OK to the caller before closing, so the
        // result is set when finish runs.
        presenter.onReplaced();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onMenuItemClick(int id) {
        switch (id) {
            case 0:
                // "Done" item: replace only once a statement has been selected
                if (statementId != null) {
                    replaceRequested = true;
                    presenter.onReplaceRequested();
                    // Sends the chosen statement id as the only property of the close event.
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("statement_id", statementId);
                    WebEventTracker.getInstance().track("didCloseRecipeReplace", properties);
                } else {
                    Toast.makeText(this, "There was a problem replacing this Recipe. Please try again.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
