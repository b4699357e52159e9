package com.valvidor.lib.events;

/**
 * Posted when the session has ended and the stored data is gone.
 */
public class SignedOutEvent {
}
