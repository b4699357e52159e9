/*
 * Lists the two editing modes the photo editor switches between.
 */
package com.valvidor.docamera.controllers;

public enum EditMode {
    DRAWING, TEXT
}
