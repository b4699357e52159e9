package com.valvidor.lib.network;

/**
 * A backend call that got no HTTP response (no connection, timeout, I/O error).
 */
public class NetworkException extends RuntimeException {
	public NetworkException(Throwable cause) {
		super(cause);
	}
}
