/*
 * Holds five int constants with consecutive values, 2131820544 through 2131820548, each a
 * compile-time constant the compiler copies into code that reads it.
 */
package com.valvidor.lib;

public final class PluralsRes {
    public static final int recipe_triggered_plurals = 2131820544;
    public static final int recipes_running_plurals = 2131820545;
    public static final int resume_recipes_plurals = 2131820546;
    public static final int retry_recipes_plurals = 2131820547;
    public static final int stop_recipes_plurals = 2131820548;
}
