package com.valvidor.lib;

/**
 * String resources the library's screens read, as linked into R.
 */
public final class StringRes {

    public static final int no_results_for = R.string.no_results_for;
    public static final int personal_recipe_problem_editing = R.string.personal_recipe_problem_editing;

    private StringRes() {
    }
}
