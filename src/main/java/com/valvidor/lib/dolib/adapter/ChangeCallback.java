package com.valvidor.lib.dolib.adapter;

/**
 * The channel list switched between all channels (with the featured ones) and filtered ones.
 */
public interface ChangeCallback {

    void onChanged();
}
