/*
 * Lists the four build types that the build-type checks parse into.
 */
package com.valvidor.docamera;

public enum BuildType { DEBUG, LOCAL, DEVELOPMENT, RELEASE }
