package com.valvidor.lib;

/**
 * Values of this app of the family.
 */
public final class Constants {

    /**
     * The app's own channel (Do Camera): browsing and search start from its recipes.
     */
    public static final String SEARCH_CHANNEL_ID = "832369883";

    private Constants() {
    }
}
