/*
 * Runnable that triggers submit on the JavaScript interface of the activity's web view; the web
 * view and its interface must both be non-null by the time it runs.
 */
package com.valvidor.lib.activity;

class WebHybridSubmitTask implements Runnable {

    final WebHybridActivity activity;

    WebHybridSubmitTask(WebHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWebView().getJavascriptInterface().submit();
    }
}
