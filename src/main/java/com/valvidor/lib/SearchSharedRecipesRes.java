/*
 * Holds one fixed int constant, copied at compile time into code that reads it.
 */
package com.valvidor.lib;

public final class SearchSharedRecipesRes {
    public static final int search_shared_recipes = 2131886081;
}
