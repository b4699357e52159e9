package com.valvidor.lib.events;

/**
 * Posted on the main thread when the stored personal recipes have changed.
 */
public class RefreshPersonalRecipesEvent {
}
