/*
 * Declares an empty final class with no constants or members.
 */
package com.valvidor.docamera;

public final class Constants {}
