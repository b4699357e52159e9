/*
 * Runnable that opens a new WebHybridActivity as a modal for the given URL under request code 7,
 * passing on the current channel color and title when they are present.
 */
package com.valvidor.lib.activity;

import android.content.Intent;

class WebHybridOpenModalTask implements Runnable {

    final WebHybridActivity activity;
    final String url;
    final String title;

    WebHybridOpenModalTask(WebHybridActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, WebHybridActivity.class);
        intent.putExtra("com.valvidor.lib.web.URL", url);
        intent.putExtra("com.valvidor.lib.web.OPEN_MODAL", true);
        // A channelColor of -1 means no color is set, and in that case the extra is left out of
        // the intent.
        if (activity.channelColor != -1) {
            intent.putExtra("com.valvidor.lib.web.shared_recipe.CHANNLE_COLOR", activity.channelColor);
        }
        if (title != null) {
            intent.putExtra("com.valvidor.lib.web.TITLE", title);
        }
        activity.startActivityForResult(intent, 7);
    }
}
