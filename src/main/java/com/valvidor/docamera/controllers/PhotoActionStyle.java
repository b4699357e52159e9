/*
 * How showPreview presents the preview; NONE adds no entrance animation.
 */
package com.valvidor.docamera.controllers;

public enum PhotoActionStyle {
	SHRINK, SLIDE_UP, NONE
}
