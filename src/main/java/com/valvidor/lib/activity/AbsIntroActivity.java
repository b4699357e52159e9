package com.valvidor.lib.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valvidor.lib.AppSettings;
import com.valvidor.lib.DrawableIds;
import com.valvidor.lib.PushPrefs;
import com.valvidor.lib.R;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.object.User;
import com.valvidor.lib.views.InterceptViewPager;
import com.valvidor.lib.views.ViewPagerDotIndicator;

/**
 * The intro and sign-in screen. A sign-in stores the session and the user and closes with
 * RESULT_OK; a refused one says so and stays; Back closes without a result.
 */
public abstract class AbsIntroActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /** Set when an account was created for the user; the intro then has a page about it. */
    public static final String EXTRA_DEFAULT_ACCOUNT = "com.valvidor.lib.intro.DEFAULT_ACCOUNT";

    protected InterceptViewPager viewPager;

    protected PagerAdapter pagerAdapter;

    protected abstract void initViews(boolean hasCreatedDefaultAccount);

    protected abstract ViewGroup getLoadingView();

    protected abstract ViewPagerDotIndicator getPageIndicator();

    protected abstract int getPageCount(boolean hasCreatedDefaultAccount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean hasCreatedDefaultAccount = getIntent().getBooleanExtra(EXTRA_DEFAULT_ACCOUNT, false);
        initViews(hasCreatedDefaultAccount);
        getPageIndicator().setup(DrawableIds.intro_progress_dot_selector_do, getPageCount(hasCreatedDefaultAccount));
        setLoading(false);
    }

    public void signIn(String login, String password) {
        setLoading(true);
        new UserApi(this).login(login, password, PushPrefs.getRegistrationToken(this), new SignInCallback(this));
    }

    void onSignedIn(Token token) {
        AppSettings.getInstance(this).signIn(token);
        new UserApi(this).fetchUser(new SignedInUserCallback(this));
    }

    /**
     * A user that could not be fetched leaves the session signed in; it is fetched again later.
     */
    void onUserFetched(User user) {
        if (user != null) {
            AppSettings.getInstance(this).setCurrentUser(user);
        }
        setResult(RESULT_OK);
        finish();
    }

    void onSignInFailed() {
        setLoading(false);
        Toast.makeText(this, R.string.sign_in_error, Toast.LENGTH_LONG).show();
    }

    private void setLoading(boolean loading) {
        getLoadingView().setVisibility(loading ? View.VISIBLE : View.GONE);
        viewPager.setPagingEnabled(!loading);
    }

    @Override
    public void onPageSelected(int position) {
        getPageIndicator().setCurrentPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
