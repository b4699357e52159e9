/*
 * Handles a tap on a personal recipe card's channel. It looks the channel up by id in ChannelStore
 * and turns its brand colour into a colour int using the card's context. It then hands the recipe
 * id and that colour to the adapter's actionListener.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.controller.OverlayCardController;
import com.valvidor.lib.object.Channel;

/*package*/ class ChannelClickListener implements View.OnClickListener {
    final PersonalRecipeAdapter adapter;
    final String channelId;
    final String recipeId;
    final OverlayCardController cardController;

    ChannelClickListener(PersonalRecipeAdapter adapter, String channelId, String recipeId, OverlayCardController cardController) {
        this.adapter = adapter;
        this.channelId = channelId;
        this.recipeId = recipeId;
        this.cardController = cardController;
    }

    @Override
    public void onClick(View v) {
        Channel channel = ChannelStore.getChannel(channelId);
        int color = ActivityUtils.parseBrandColor(channel.brandColor, cardController.getContentView().getContext());
        adapter.actionListener.onChannelClick(recipeId, color);
    }
}
