/*
 * Holds a filter's display label text and its colour value.
 */
package com.valvidor.docamera.filter;

public class FilterLabel {

    public String label;
    public int color;

    public FilterLabel(String label, int color) {
        this.label = label;
        this.color = color;
    }
}
