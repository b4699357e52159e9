package com.valvidor.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvidor.lib.activity.HybridJavascriptInterface;

/**
 * A web view whose page reaches the app through one JavaScript interface, named "hybrid" in the
 * page. Links stay inside the view.
 */
public class HybridWebView extends WebView {

    private HybridJavascriptInterface javascriptInterface;

    @SuppressLint("SetJavaScriptEnabled")
    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    @SuppressLint("JavascriptInterface")
    public void setJavascriptInterface(HybridJavascriptInterface javascriptInterface) {
        this.javascriptInterface = javascriptInterface;
        addJavascriptInterface(javascriptInterface, "hybrid");
    }

    public HybridJavascriptInterface getJavascriptInterface() {
        return javascriptInterface;
    }
}
