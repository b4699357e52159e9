package com.valvidor.lib.dolib.adapter;

import com.valvidor.lib.object.Channel;

/**
 * A channel card was tapped: the channel opens into its actions.
 */
public interface ExpandCallback {

    void onExpand(Channel channel);
}
