/*
 * Runnable that forwards a named message and its map payload to the JavaScript interface of the
 * activity's web view; if the web view or its interface is null when it runs, the message is
 * dropped.
 */
package com.valvidor.lib.activity;

import java.util.Map;

class JavascriptMessageTask implements Runnable {

    final WebHybridActivity activity;
    final String messageName;
    final Map data;

    JavascriptMessageTask(WebHybridActivity activity, String messageName, Map data) {
        this.activity = activity;
        this.messageName = messageName;
        this.data = data;
    }

    @Override
    public void run() {
        if (activity.getWebView() != null && activity.getWebView().getJavascriptInterface() != null) {
            activity.getWebView().getJavascriptInterface().sendMessage(messageName, data);
        }
    }
}
