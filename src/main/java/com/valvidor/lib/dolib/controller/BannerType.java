/*
 * What the recommendation banner shows; NONE holds only until the first choice.
 */
package com.valvidor.lib.dolib.controller;

enum BannerType {

    NONE, RECIPE, WIDGET, HOVERING;

}
