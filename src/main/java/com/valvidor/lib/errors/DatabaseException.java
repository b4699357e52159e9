package com.valvidor.lib.errors;

/**
 * The database could not be opened or migrated.
 */
public class DatabaseException extends RuntimeException {
	public DatabaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
