package com.valvidor.lib.exception;

/**
 * The app's stored configuration is missing: AppSettings.init has not run in this process.
 */
public class StorageException extends Exception {
	public StorageException(String message) {
		super(message);
	}
}
