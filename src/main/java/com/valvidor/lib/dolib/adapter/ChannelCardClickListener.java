/*
 * Hands a tapped channel card's channel to its adapter's expand callback; the listener keeps no
 * state beyond these two references.
 */
package com.valvidor.lib.dolib.adapter;

import android.view.View;

import com.valvidor.lib.object.Channel;

class ChannelCardClickListener implements View.OnClickListener {

    final ChannelListAdapter adapter;
    final Channel channel;

    ChannelCardClickListener(ChannelListAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        adapter.expandCallback.onExpand(channel);
    }
}
