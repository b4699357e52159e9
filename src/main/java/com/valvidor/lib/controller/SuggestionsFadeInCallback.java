/*
 * Fills the given suggestion views with fetched suggestion texts and fades them and the
 * description view in over 500 ms.
 */
package com.valvidor.lib.controller;

import android.widget.TextView;

import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.object.Suggestions;

public class SuggestionsFadeInCallback implements ApiCallback<Suggestions> {

    private final TextView descriptionView;
    private final TextView[] suggestionViews;

    public SuggestionsFadeInCallback(TextView descriptionView, TextView... suggestionViews) {
        this.descriptionView = descriptionView;
        this.suggestionViews = suggestionViews;
    }

    @Override
    public void onSuccess(ApiResponse response, Suggestions body) {
        // A missing body or list, or a count that differs from the number of views, leaves every
        // view unchanged; with three views, two or four suggestions show nothing.
        if (body == null || body.suggestions == null
            || body.suggestions.size() != suggestionViews.length) {
            return;
        }

        descriptionView.animate().alpha(1f).setDuration(500).start();
        for (int i = 0; i < suggestionViews.length; i++) {
            suggestionViews[i].setText(body.suggestions.get(i));
            suggestionViews[i].animate().alpha(1f).setDuration(500).start();
        }
    }

    /**
     * A failed fetch also leaves the views as the caller left them.
     */
    @Override
    public void onError(ApiError error) {
        // Just ignore.
    }
}
