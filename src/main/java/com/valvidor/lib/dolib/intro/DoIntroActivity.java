/*
 * Runs a full-screen intro pager whose scrolling drives animated decor: an example recipe card
 * that shrinks into a mini phone, the phone with a fading overlay, and callouts around the card.
 * onCreate configures the pager, then registers the phone, the card and the callouts with one
 * sparkleMotion object before setting IntroPagerAdapter, so the views and their animations exist
 * before the first page shows. Page callbacks move the dot indicator and play the phone animation
 * at position 3. LoginHelper callbacks toggle a loading view and, on login, return the login type
 * as the activity result and start a sync.
 */
package com.valvidor.lib.dolib.intro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.valvidor.lib.AppInfo;
import com.valvidor.lib.DisplayUtils;
import com.valvidor.lib.SyncSettings;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.dolib.controller.DoCardController;
import com.valvidor.lib.dolib.controller.examples.ExampleRecipes;
import com.valvidor.lib.dolib.view.SwipeViewPager;
import com.valvidor.lib.dolib.view.intro.IntroPhone;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.errors.RegistrationException;
import com.valvidor.lib.login.LoginHelper;
import com.valvidor.lib.settings.SettingsProvider;
import com.valvidor.lib.sync.SyncHelper;
import com.valvidor.lib.views.ViewPagerDotIndicator;
import com.valvidor.sparklemotion.SparkleViewPagerLayout;

public class DoIntroActivity extends Activity implements ViewPager.OnPageChangeListener, LoginHelper.Callback {

    IntroPhone phone;

    SwipeViewPager pager;

    private ViewPagerDotIndicator dotIndicator;

    private int currentPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is added before super.onCreate and setContentView, so the window is
        // already full screen when the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Should we show login in this intro?
        boolean showLogin = getIntent().getBooleanExtra("com.valvidor.core.login.show_login", true);

        Resources res = getResources();
        setContentView(R.layout.jazz_hands_intro);

        final SparkleViewPagerLayout layout = (SparkleViewPagerLayout) findViewById(R.id.sparkle_layout);

        dotIndicator = (ViewPagerDotIndicator) findViewById(R.id.pager_indicator);
        // The indicator gets one extra dot when showLogin is true, the same flag that is later
        // passed to IntroPagerAdapter.
        dotIndicator.setup(R.drawable.intro_progress_dot_selector_do, showLogin ? 5 : 4);

        pager = (SwipeViewPager) layout.getViewPager();
        pager.setClipChildren(false);
        pager.setClipToPadding(false);
        pager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        pager.addOnPageChangeListener(this);
        layout.setBackgroundColor(res.getColor(R.color.ifttt_orange));
        // ViewPager keeps up to six pages on each side of the current one attached instead of
        // destroying them.
        pager.setOffscreenPageLimit(6);

        final com.valvidor.sparklemotion.j sparkleMotion = com.valvidor.sparklemotion.j.a(layout);
        // The phone is registered before the card, so if buildDoCard returns null the activity
        // finishes before the callouts, adapter or touch handling are set up.
        setupPhone(sparkleMotion);

        final RecipeDoCardView cardView = buildDoCard(res, layout, sparkleMotion);
        if (cardView == null) {
            finish();
            return;
        }
        setupCallouts(sparkleMotion);

        IntroPagerAdapter.createRevealAnimator(cardView, 6).start();
        pager.setAdapter(new IntroPagerAdapter(this, this, showLogin));
        disableSwipeFor(2000);
        GestureDetector dragDetector = new GestureDetector(this, new IntroGestureListener(this));

        // Touches go through IntroTouchListener, which is given the drag GestureDetector built
        // just above.
        pager.setOnTouchListener(new IntroTouchListener(this, dragDetector));
    }

    /**
     * Inflates the example card, fills it with an example recipe for the current app type and
     * registers its animations with sparkleMotion. It returns null when the app type cannot be
     * read, which makes onCreate finish.
     */
    private RecipeDoCardView buildDoCard(Resources res, SparkleViewPagerLayout layout, com.valvidor.sparklemotion.j sparkleMotion) {
        int margin = res.getDimensionPixelSize(R.dimen.intro_example_recipe_margin);

        // Create the do card, scaled down to nothing.
        RecipeDoCardView cardView = (RecipeDoCardView) LayoutInflater.from(this).inflate(R.layout.view_intro_do_card, layout, false);
        cardView.setScaleX(0);
        cardView.setScaleY(0);

        // Move the do card to its starting offset.
        int translationX = res.getDimensionPixelOffset(R.dimen.intro_do_icon_translation_x);
        int translationY = res.getDimensionPixelOffset(R.dimen.intro_do_icon_translation_y);
        cardView.setTranslationX(translationX);
        cardView.setTranslationY(translationY);

        AppInfo.AppType appType;
        try {
            appType = SettingsProvider.getInstance(this).getAppType();
        } catch (RegistrationException e) {
            return null;
        }

        // Fill the card with the example recipe of this app.
        ExampleRecipes.ExampleRecipe example;
        // Only the three Do app types have an example recipe here, and any other type throws
        // instead of showing an empty card.
        switch (appType) {
            case DO_BUTTON:
                example = ExampleRecipes.forButton(0);
                break;
            case DO_CAMERA:
                example = ExampleRecipes.forCamera(0);
                break;
            case DO_NOTE:
                example = ExampleRecipes.forNote(0);
                break;
            default:
                throw new IllegalStateException(
                        "Unsupported app: " + appType);
        }

        DoCardController controller = new DoCardController(cardView);
        // The card is display-only: it is not editable, it runs in example mode, and its progress
        // comes from CardProgressAnimation rather than from the user.
        controller.setEditable(false);
        controller.setStyle(example.style);
        controller.setRecipe(example.recipe);
        controller.setExampleMode(true);
        controller.setListener(new DoCardListener(this));

        // Show the card as a decor over pages 0 to 3.
        com.valvidor.sparklemotion.b cardDecor = new com.valvidor.sparklemotion.b.a_2(cardView) //
                .a(com.valvidor.sparklemotion.c.a(0, 3)) //
                .a().d();

        // Move the card down to the middle of the screen.
        int cardHeight = res.getDimensionPixelSize(R.dimen.do_card_height);
        // Uses integer division; for example, a 1920 px screen and a 400 px card give 960 - 200 =
        // 760.
        int centeredCardTop = DisplayUtils.getScreenHeight(this) / 2 - cardHeight / 2;

        com.valvidor.sparklemotion.c firstPage = com.valvidor.sparklemotion.c.a(0);
        com.valvidor.sparklemotion.a.d cardToCenter = new com.valvidor.sparklemotion.a.d(firstPage, cardView.getTranslationX(), cardView.getTranslationY(), 0, centeredCardTop, true);

        CardProgressAnimation cardProgress = new CardProgressAnimation(firstPage, controller);
        // Shrink the card to fit the mini phone screen.
        int borderWidth = res.getDimensionPixelOffset(R.dimen.intro_do_mini_phone_border_width);
        // The mini screen size less the border on both sides; for example, 320 - 2 * 10 = 300.
        int miniWidth = res.getDimensionPixelOffset(R.dimen.intro_do_mini_phone_screen_width) - 2 * borderWidth;
        int miniHeight = res.getDimensionPixelOffset(R.dimen.intro_do_mini_phone_screen_height) - 2 * borderWidth;

        int offset;
        int[] screenSize = DisplayUtils.getScreenSize(this);

        if (SyncSettings.isTablet(this)) {
            int cardWidth = res.getDimensionPixelSize(R.dimen.intro_do_example_recipe_width);
            // On tablets the scale is measured against the fixed card width with no offset, and on
            // phones against the screen width less a margin on each side. Only screenSize[0] is
            // overwritten; screenSize[1] is still the screen height used for topOffset below.
            screenSize[0] = cardWidth;
            offset = 0;
        } else {
            offset = margin * 2;
        }

        // This is float division because of 3f; for example, miniWidth 300, margin 15 and a 1080
        // px phone give (300 - 20) / (1080 - 30) ≈ 0.267.
        float scale = (miniWidth - 4 * margin / 3f) / (screenSize[0] - offset);
        com.valvidor.sparklemotion.c fromIndex = com.valvidor.sparklemotion.c.a(1);
        com.valvidor.sparklemotion.a.c scaleAnimation = new com.valvidor.sparklemotion.a.c(fromIndex, 1, 1, scale, scale);

        // Move it to the center of mini phone screen
        float phoneOverlayTop = res.getDimension(R.dimen.intro_recipe_card_top_margin);
        // Half the height left over around a mini-screen-tall box; for example, (1920 - 300) / 2 =
        // 810, to which the overlay top margin is added.
        float topOffset = (screenSize[1] - miniHeight) / 2f;
        // All five animations and the card decor are handed over together. The second positional
        // animation starts from (0, centeredCardTop), the same pair passed last to cardToCenter.
        sparkleMotion.a(new com.valvidor.sparklemotion.a_2[]{
                cardToCenter, //
                scaleAnimation, //
                new com.valvidor.sparklemotion.a.d(fromIndex, 0, centeredCardTop, 0, topOffset + phoneOverlayTop, true), //
                new com.valvidor.sparklemotion.a.a_2(com.valvidor.sparklemotion.c.a(2), 1, 0), //
                cardProgress //
        }).a(new com.valvidor.sparklemotion.b[]{cardDecor});
        return cardView;
    }

    private void setupPhone(com.valvidor.sparklemotion.j sparkleMotion) {
        // Add and configure phone

        phone = new IntroPhone(this);

        final com.valvidor.sparklemotion.b phoneDecor = new com.valvidor.sparklemotion.b.a_2(phone).a(com.valvidor.sparklemotion.c.a(2)) //
                .a().b().c() //
                .d();

        PhoneOverlayAnimation overlayAnimation = new PhoneOverlayAnimation(com.valvidor.sparklemotion.c.a(2));
        overlayAnimation.a(new PhoneAnimationListener(this));
        sparkleMotion.a(new com.valvidor.sparklemotion.a_2[] { overlayAnimation }).a(new com.valvidor.sparklemotion.b[] {phoneDecor});
    }

    /**
     * Ties the card's progress to the absolute scene value, so f = -0.4 and f = 0.4 both call
     * setProgress(0.4). The view argument is ignored.
     */
    private static class CardProgressAnimation extends com.valvidor.sparklemotion.a_2 {

        private DoCardController controller;

        public CardProgressAnimation(com.valvidor.sparklemotion.c sceneIndex, DoCardController controller) {
            super(sceneIndex);
            this.controller = controller;
        }

        @Override
        public void a(View view, float f, float arrivingFraction) {
            float progress = Math.abs(f);

            controller.setProgress(progress);
        }
    }

    /**
     * Sets the phone overlay alpha to 1 - |f|; for example, f = -0.25 gives 0.75. Views other than
     * IntroPhone are left unchanged.
     */
    private static class PhoneOverlayAnimation extends com.valvidor.sparklemotion.a_2 {

        public PhoneOverlayAnimation(com.valvidor.sparklemotion.c sceneIndex) {
            super(sceneIndex);
        }

        @Override
        public void a(View view, float f, float arrivingFraction) {
            if (view instanceof IntroPhone) {
                float alpha = Math.abs(f);
                ((IntroPhone) view).setOverlayAlpha(1 - alpha);
            }
        }
    }


    /**
     * The same two alpha objects are shared by the top callout, the bottom callout and the
     * description. The top callout also gets the pair built with -padding, the bottom callout the
     * pair built with +padding, and the description no offset pair.
     */
    private void setupCallouts(com.valvidor.sparklemotion.j sparkleMotion) {
        int padding = getResources().getDimensionPixelSize(R.dimen.generic_margin_padding_large);

        // Add two callouts around the card.
        com.valvidor.sparklemotion.c fromIndex = com.valvidor.sparklemotion.c.a(0);
        com.valvidor.sparklemotion.c toIndex = com.valvidor.sparklemotion.c.a(1);
        final com.valvidor.sparklemotion.a.a_2 topAlpha = new com.valvidor.sparklemotion.a.a_2(fromIndex, 1, 0);
        topAlpha.a(new DecelerateInterpolator());
        final com.valvidor.sparklemotion.a.a_2 bottomAlpha = new com.valvidor.sparklemotion.a.a_2(toIndex, 1, 0);
        bottomAlpha.a(new DecelerateInterpolator());
        final com.valvidor.sparklemotion.a.d fromDown = new com.valvidor.sparklemotion.a.d(fromIndex, 0, 0, 0, padding, false);
        final com.valvidor.sparklemotion.a.d fromUp = new com.valvidor.sparklemotion.a.d(fromIndex, 0, 0, 0, -padding, false);
        final com.valvidor.sparklemotion.a.d toUp = new com.valvidor.sparklemotion.a.d(toIndex, 0, 0, 0, -padding, false);
        final com.valvidor.sparklemotion.a.d toDown = new com.valvidor.sparklemotion.a.d(toIndex, 0, 0, 0, padding, false);

        sparkleMotion.a(new com.valvidor.sparklemotion.a_2[]{topAlpha, bottomAlpha, fromUp, toUp}).a(new int[]{R.id.do_intro_example_recipe_callout_top});
        sparkleMotion.a(new com.valvidor.sparklemotion.a_2[]{topAlpha, bottomAlpha, fromDown, toDown}).a(new int[]{R.id.do_intro_example_recipe_callout_bottom});
        sparkleMotion.a(new com.valvidor.sparklemotion.a_2[]{topAlpha, bottomAlpha}).a(new int[]{R.id.do_intro_example_recipe_description});
    }

    /**
     * Plays the phone animation whenever shouldUpdatePage accepts a callback for position 3. That
     * happens on the first scrolling callback that reports 3, and on every callback at rest on
     * page 3.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (shouldUpdatePage(position, positionOffset)) {
            if (position == 3) {
                phone.playAnimation();
            }
        }
    }

    /**
     * For example, with currentPage 2, the call (3, 0.1) sets currentPage to 3 and returns true,
     * then (3, 0.2) returns false, and (3, 0) returns true without touching currentPage.
     */
    private boolean shouldUpdatePage(int position, float positionOffset) {

        // A pager at rest always counts as an update.
        if (positionOffset == 0) {
            return true;
        }

        // While scrolling, only the first callback for a new position counts.
        if (position == currentPage) {
            return false;
        }

        currentPage = position;
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int index) {
        dotIndicator.setCurrentPage(index);
    }

    /**
     * LoginHelper's loading callbacks show or hide intro_do_loading; GONE also removes the view
     * from layout.
     */
    @Override
    public void showLoading() {
        findViewById(R.id.intro_do_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.intro_do_loading).setVisibility(View.GONE);
    }

    @Override
    public void onLogin(LoginHelper.LoginType loginType) {
        // The login type is returned by its enum name with RESULT_OK. finish() only schedules the
        // close, so startSync still runs afterwards with this activity as its context.
        Intent result = new Intent();
        result.putExtra("com.valvidor.lib.login.TYPE", loginType.name());
        setResult(RESULT_OK, result);
        finish();

        SyncHelper.startSync(this);
    }

    /**
     * Turns swiping off at once and posts EnableSwipeRunnable on the pager to run after millis
     * milliseconds.
     */
    private void disableSwipeFor(int millis) {
        pager.setSwipeEnabled(false);
        pager.postDelayed(new EnableSwipeRunnable(this), millis);
    }
}
