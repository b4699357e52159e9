package com.valvidor.lib.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valvidor.lib.controller.SearchController;

/**
 * The shared-recipe search screen; the app supplies the controller. A recipe turned on from the
 * results ends the search with RESULT_OK and the shared-recipe screen's result.
 */
public abstract class AbsSearchSharedRecipeActivity extends BaseActivity {

    protected abstract SearchController createSearchController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createSearchController().getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 17 is the request code the controller opens a recipe with.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
