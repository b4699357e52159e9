package com.valvidor.lib.controller;

/**
 * The search that typing schedules, run once the text has stayed unchanged for the delay.
 */
class DelayedSearchRunnable implements Runnable {

    final SearchTextWatcher watcher;

    DelayedSearchRunnable(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.controller.restartSearch();
    }
}
