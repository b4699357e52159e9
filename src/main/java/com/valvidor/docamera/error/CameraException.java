/*
 * Checked exception type with no members of its own.
 */
package com.valvidor.docamera.error;

public class CameraException extends Exception {
}
