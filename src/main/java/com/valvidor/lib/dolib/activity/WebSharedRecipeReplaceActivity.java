/*
 * Holds URLs until the first load. After that, pre-signed URLs go to replaceUrl and others to
 * currentUrl. Once both are known, loadPendingUrl loads currentUrl and runs ReplaceRecipeRunnable
 * on the UI thread. Every non-null loaded URL is tracked as a recipe-create success.
 */
package com.valvidor.lib.dolib.activity;

import com.valvidor.lib.activity.WebSharedRecipeActivity;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.web.callback.UrlCallback;

public class WebSharedRecipeReplaceActivity extends WebSharedRecipeActivity
		implements
		UrlCallback {

	private boolean hasLoaded = false;
	private String pendingUrl;
	private String replaceUrl;
	private String currentUrl;

	@Override public void setUrl(String url, boolean isPreSignedUrl) {
		// Before the first load, each call overwrites pendingUrl, so only the latest URL is
		// loaded.
		if (!hasLoaded) {
			pendingUrl = url;
		} else if (isPreSignedUrl) {
			replaceUrl = url;
		} else {
			currentUrl = url;
		}
	}

	@Override protected void loadPendingUrl() {
		if (!hasLoaded) {
			loadUrl(pendingUrl);
			hasLoaded = true;
		} else if (currentUrl != null && replaceUrl != null) {
			loadUrl(currentUrl);
			runOnUiThread(new ReplaceRecipeRunnable(this));
		}
	}

	@Override protected void loadUrl(String url) {
		super.loadUrl(url);
		if (url != null) {
			EventTracker.getInstance(this).trackRecipeCreateSuccess();
		}
	}
}
