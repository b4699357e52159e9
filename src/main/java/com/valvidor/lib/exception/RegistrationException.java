package com.valvidor.lib.exception;

/**
 * The push token could not be obtained or dropped.
 */
public class RegistrationException extends Exception {
	public RegistrationException(Throwable cause) {
		super(cause);
	}
}
