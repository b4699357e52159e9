package com.valvidor.lib.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valvidor.lib.R;

/**
 * A screen whose toolbar serves as its action bar; Up closes it.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * The layout must hold a Toolbar with the id toolbar.
     */
    public void setContentLayout(int layoutId, boolean homeAsUp) {
        setContentView(layoutId);
        setupToolbar(findViewById(R.id.toolbar), homeAsUp);
    }

    public Toolbar setupToolbar(Toolbar toolbar, boolean homeAsUp) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        return toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
