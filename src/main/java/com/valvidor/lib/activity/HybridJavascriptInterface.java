package com.valvidor.lib.activity;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.util.Map;

/**
 * What a web screen's page calls (methods marked @JavascriptInterface, on a page thread; each
 * hands its work to the screen's main thread) and what the app sends to the page.
 */
public class HybridJavascriptInterface {

    final WebHybridActivity activity;

    public HybridJavascriptInterface(WebHybridActivity activity) {
        this.activity = activity;
    }

    /**
     * Pushes another web screen.
     */
    @JavascriptInterface
    public void open(String url, String title) {
        activity.runOnUiThread(new WebHybridOpenTask(activity, url, title));
    }

    /**
     * Opens a web screen with a Done item that submits its form.
     */
    @JavascriptInterface
    public void openModal(String url, String title) {
        activity.runOnUiThread(new WebHybridOpenModalTask(activity, url, title));
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new WebHybridFinishTask(activity));
    }

    /**
     * Calls the page's onHybridMessage(name, data), when the page has one.
     */
    public void sendMessage(String messageName, Map data) {
        Gson gson = new Gson();
        activity.getWebView().evaluateJavascript("window.onHybridMessage && onHybridMessage("
                + gson.toJson(messageName) + ", " + gson.toJson(data) + ")", null);
    }

    /**
     * Calls the page's onHybridSubmit(), which submits its form.
     */
    public void submit() {
        activity.getWebView().evaluateJavascript("window.onHybridSubmit && onHybridSubmit()", null);
    }
}
