/*
 * Supplies the intro ViewPager's pages, built on demand by position. Positions below the number of
 * description texts inflate a text page. The one position after them, present unless introOnly,
 * inflates the sign-in form. That form's button passes the typed login and password to the
 * IntroPageCallback. The constructor also registers the caller's page-change listener on the
 * pager.
 */
package com.valvidor.lib.dolib.controller.intro.pager;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.views.BaseViewPagerAdapter;
import com.valvidor.lib.views.InterceptViewPager;

/**
 * The intro's pages: three that describe the app, one more when an account was created for the
 * user, then the sign-in form (left out when introOnly).
 */
public class IntroPagerAdapter extends BaseViewPagerAdapter {

    private final Activity activity;
    private final IntroPageCallback callback;
    private final int[] texts;
    private final boolean introOnly;

    public IntroPagerAdapter(Activity activity, InterceptViewPager pager, boolean hasCreatedDefaultAccount,
            IntroPageCallback callback, ViewPager.OnPageChangeListener pageListener, boolean introOnly) {
        this.activity = activity;
        this.callback = callback;
        this.introOnly = introOnly;
        // Three texts, or four when a default account was created; this array's length sets where
        // the sign-in page falls.
        texts = hasCreatedDefaultAccount
                ? new int[] {StringRes.intro_page_1, StringRes.intro_page_2, StringRes.intro_page_3,
                        StringRes.intro_page_default_account}
                : new int[] {StringRes.intro_page_1, StringRes.intro_page_2, StringRes.intro_page_3};
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public int getCount() {
        // Example: with four texts and introOnly false there are 5 pages, where positions 0 to 3
        // describe the app and position 4 signs in; with introOnly true there are 4.
        return texts.length + (introOnly ? 0 : 1);
    }

    @Override
    public View instantiateView(int position, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View page;
        // Any position from texts.length on is the sign-in page, and getCount allows at most one
        // such position.
        if (position < texts.length) {
            page = inflater.inflate(LayoutIds.view_intro_description, container, false);
            ((TextView) page.findViewById(IdRes.intro_page_text)).setText(texts[position]);
        } else {
            page = inflater.inflate(LayoutIds.layout_login_do_sign_in, container, false);
            page.findViewById(IdRes.intro_sign_in_button).setOnClickListener(new SignInClickListener(callback,
                    (EditText) page.findViewById(IdRes.intro_sign_in_login),
                    (EditText) page.findViewById(IdRes.intro_sign_in_password)));
        }
        return page;
    }
}
