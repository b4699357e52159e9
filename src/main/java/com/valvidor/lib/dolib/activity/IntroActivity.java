/*
 * Supplies the intro screen's views to AbsIntroActivity. initViews builds the pager with an
 * IntroPagerAdapter, and the two getters return the loading view and the dot indicator.
 * getPageCount gives one more page when a default account has been created.
 */
package com.valvidor.lib.dolib.activity;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.valvidor.lib.activity.AbsIntroActivity;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.controller.intro.pager.IntroPageCallback;
import com.valvidor.lib.dolib.controller.intro.pager.IntroPagerAdapter;
import com.valvidor.lib.views.InterceptViewPager;
import com.valvidor.lib.views.ViewPagerDotIndicator;

public class IntroActivity extends AbsIntroActivity {

    /**
     * A single callback holding this activity is handed to every IntroPagerAdapter that initViews
     * builds.
     */
    private final IntroPageCallback introPageCallback =
            new IntroActivityCallback(this);

    @Override protected void initViews(final boolean hasCreatedDefaultAccount) {
        setContentView(LayoutIds.activity_intro_do);
        viewPager = (InterceptViewPager) findViewById(IdRes.intro_do_pager);
        // A limit of 4 pages on each side keeps all of the at most five intro pages alive.
        viewPager.setOffscreenPageLimit(4);
        // This fills the inherited viewPager and pagerAdapter fields. initViews passes the same
        // hasCreatedDefaultAccount flag that getPageCount receives.
        pagerAdapter =
                new IntroPagerAdapter(this, viewPager, hasCreatedDefaultAccount,
                        introPageCallback, this, false);
        viewPager.setAdapter(pagerAdapter);

        // Hide the status bar for the intro activity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override protected ViewGroup getLoadingView() {
        return (ViewGroup) findViewById(IdRes.intro_do_loading);
    }

    @Override protected ViewPagerDotIndicator getPageIndicator() {
        return (ViewPagerDotIndicator) findViewById(IdRes.intro_do_view_pager_indicator);
    }

    /**
     * The count is 5 with a default account and 4 without. The flag is the same one
     * IntroPagerAdapter gets in initViews.
     */
    @Override protected int getPageCount(boolean hasCreatedDefaultAccount) {
        return hasCreatedDefaultAccount ? 5 : 4;
    }
}
