package com.valvidor.lib;

/**
 * The family's apps that share this library; the type picks the database and analytics tool name.
 */
public enum DoType {
	IFTTT, DO_BUTTON, DO_CAMERA, DO_NOTE
}
