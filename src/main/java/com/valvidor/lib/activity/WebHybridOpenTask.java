/*
 * Runnable that pushes a new WebHybridActivity for the given URL, flagged as a pushed view, under
 * request code 7; unlike the modal task it does not pass on a channel color, and it leaves out a
 * null title.
 */
package com.valvidor.lib.activity;

import android.content.Intent;

class WebHybridOpenTask implements Runnable {

    final WebHybridActivity activity;
    final String url;
    final String title;

    WebHybridOpenTask(WebHybridActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WebHybridActivity.class);
        intent.putExtra("com.valvidor.lib.web.URL", url);
        intent.putExtra("com.valvidor.lib.web.PUSH_VIEW", true);

        if (title != null) {
            intent.putExtra("com.valvidor.lib.web.TITLE", title);
        }
        activity.startActivityForResult(intent, 7);
    }
}
