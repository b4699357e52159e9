package com.valvidor.lib.events;

/**
 * Posted when the channels screen is opened from settings.
 */
public class ChannelsOpenedEvent {
}
