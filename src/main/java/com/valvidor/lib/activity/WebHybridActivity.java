/*
 * Opens a page in a HybridWebView whose JavaScript bridge comes from createJavascriptInterface,
 * which subclasses override to supply their own bridge. The intent's extras set the toolbar
 * colour, the title and the URL to load. In a modal screen a Done menu item hands submission to a
 * WebHybridSubmitTask.
 */
package com.valvidor.lib.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.valvidor.lib.R;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.views.HybridWebView;

/**
 * A web page in a screen of the app, talking to it through HybridJavascriptInterface. Extras:
 * com.valvidor.lib.web.URL, .TITLE, .PUSH_VIEW, .OPEN_MODAL (a Done item submits the page's
 * form) and the opener's channel colour.
 */
public class WebHybridActivity extends BaseActivity {

    /**
     * The toolbar's colour from the opener, -1 for none.
     */
    int channelColor;
    private HybridWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutIds.hybrid_view, true);
        webView = findViewById(R.id.hybrid_web_view);
        // The bridge is attached before any page loads, so the first page already sees it.
        webView.setJavascriptInterface(createJavascriptInterface());

        // This key is the one Navigator.EXTRA_SHARED_RECIPE_COLOR names; -1, both the default and
        // Navigator's no-card value, keeps the theme's colour, so opaque white (-1) is never
        // applied.
        channelColor = getIntent().getIntExtra("com.valvidor.lib.web.shared_recipe.CHANNLE_COLOR", -1);
        if (channelColor != -1) {
            getToolbar().setBackgroundColor(channelColor);
        }
        if (getIntent().hasExtra("com.valvidor.lib.web.TITLE")) {
            setTitle(getIntent().getStringExtra("com.valvidor.lib.web.TITLE"));
        }
        String url = getIntent().getStringExtra("com.valvidor.lib.web.URL");
        // Without a URL nothing loads here; WebSharedRecipeActivity loads its own page after this
        // returns.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected HybridJavascriptInterface createJavascriptInterface() {
        return new HybridJavascriptInterface(this);
    }

    public HybridWebView getWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("com.valvidor.lib.web.OPEN_MODAL", false)) {
            menu.add(Menu.NONE, R.id.web_done, Menu.NONE, R.string.web_done)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.web_done) {
            new WebHybridSubmitTask(this).run();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
