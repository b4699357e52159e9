package com.valvidor.lib.error;

/**
 * No screen of this app answers the intent that was to be built.
 */
public class IntentCreationException extends Exception {

    public IntentCreationException(String message) {
        super(message);
    }
}
