/*
 * Runnable that finishes the WebHybridActivity it holds whenever it is run.
 */
package com.valvidor.lib.activity;

class WebHybridFinishTask implements Runnable {

    final WebHybridActivity activity;

    WebHybridFinishTask(WebHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
