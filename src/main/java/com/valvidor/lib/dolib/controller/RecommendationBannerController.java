/*
 * Drives a banner that either recommends a shared recipe or promotes adding the widget or the
 * hovering feature, choosing from the app type and stored promo counters. The constructor inflates
 * the banner, wires its click listeners and makes the first choice, and refresh repeats it. A
 * recipe banner fetches shared recipes asynchronously; SharedRecipeCallback binds one by a
 * rotating stored index and replays, through pendingShow, any show requested earlier. Showing
 * slides the banner up and, when tracking is on, advances the counters that retire each promo
 * after two shows. Taps open the recipe, a widget instructions dialog or hovering settings.
 */
package com.valvidor.lib.dolib.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.DoType;
import com.valvidor.lib.activity.IntentFactory;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.analytics.PromoEvent;
import com.valvidor.lib.api.SharedRecipeApi;
import com.valvidor.lib.controller.OverlayDialog;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.database.SharedRecipeCache;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.error.IntentCreationException;
import com.valvidor.lib.html.HtmlTagHandler;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.settings.PackageUtils;
import com.valvidor.lib.views.ForegroundLinearLayout;
import com.valvidor.lib.views.ViewDrawableUtils;

import java.util.List;

public class RecommendationBannerController extends ViewController {

    final Activity activity;
    private final View recipeContainer;
    private final View widgetContainer;
    private final RecipeDoCardView recipeCard;

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Null until the fetch callback binds a recipe from a non-empty result; animateIn and
     * RecipeClickListener both treat null as not ready.
     */
    SharedRecipe sharedRecipe;
    /**
     * When false, showing the banner neither logs events nor advances the counters that
     * chooseBannerType reads, so a widget or hovering promo can be chosen again indefinitely.
     */
    private final boolean trackEvents;

    /**
     * Set when animateIn is called for a recipe banner before any recipe is bound;
     * SharedRecipeCallback checks it to replay the show once a recipe arrives.
     */
    boolean pendingShow = false;

    /**
     * Non-null from showWidgetDialog until DialogDismissListener clears it; isDialogShowing relies
     * on this.
     */
    OverlayDialog dialog;
    /**
     * Read by BannerClickListener and animateIn; the constructor's first updateBannerType replaces
     * NONE.
     */
    BannerType type = BannerType.NONE;

    public RecommendationBannerController(Activity activity, ViewGroup container, int requestCode, boolean trackEvents) {
        this.trackEvents = trackEvents;
        this.activity = activity;
        final View rootView = LayoutInflater.from(activity).inflate(LayoutIds.controller_overlay_recommendation_banner, container, false);
        setView(rootView);

        recipeCard = (RecipeDoCardView) findView(IdRes.overlay_recommendation_banner_recipe_card);
        recipeContainer = rootView.findViewById(IdRes.overlay_recommendation_banner_recipe_container);
        recipeContainer.setOnClickListener(new RecipeClickListener(this, activity, requestCode));

        widgetContainer = rootView.findViewById(IdRes.overlay_recommendation_banner_widget_container);
        ((ForegroundLinearLayout) widgetContainer).setForeground(ViewDrawableUtils.createForeground(activity, Color.WHITE));
        widgetContainer.setOnClickListener(new BannerClickListener(this));

        // Runs last, once both containers exist, because choosing a type toggles their visibility.
        updateBannerType();
    }

    public boolean isDialogShowing() {
        return dialog != null;
    }

    /**
     * Only hides the dialog; the dialog field is cleared by DialogDismissListener, not here.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public void refresh() {
        updateBannerType();
    }

    private void updateBannerType() {
        int numberOfPersonalRecipes = PersonalRecipes.getAll().size();
        DoType appType = AppSettings.getInstance(activity).getDoType();
        // chooseBannerType only returns WIDGET, HOVERING or RECIPE, or throws, so the default
        // branch below only guards against other enum values.
        final BannerType newBannerType = chooseBannerType(appType, numberOfPersonalRecipes);
        this.type = newBannerType;
        switch (newBannerType) {
            case RECIPE:
                recipeContainer.setVisibility(View.VISIBLE);
                widgetContainer.setVisibility(View.INVISIBLE);
                // Every RECIPE choice, refreshes included, starts a new fetch; any recipe bound
                // earlier stays in place until the new result binds.
                loadRecommendation(getView().getContext());
                break;
            case HOVERING:
            case WIDGET:
                updatePromo(appType, newBannerType);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + newBannerType);
        }
    }

    /**
     * A widget or hovering promo is chosen only while its feature isn't added and it has been
     * shown fewer than two times. For example, with the widget not added and a widget count of 2,
     * the button app falls through to hovering and the note app to RECIPE.
     */
    private BannerType chooseBannerType(DoType appType, int numberOfPersonalRecipes) {
        if (numberOfPersonalRecipes >= 0) {
            final int widgetCount = DoPrefs.getWidgetShowCount(activity);

            switch (appType) {
                case DO_BUTTON: {
                    // Button app: widget promo, then hovering promo, then recommended recipes
                    final int hoveringCount = DoPrefs.getHoveringShowCount(activity);
                    // With the widget not added and widgetCount 1 this returns WIDGET; one more
                    // tracked show raises the count to 2 and moves the next choice on.
                    if (!DoPrefs.isWidgetAdded(activity) && widgetCount < 2) {
                        return BannerType.WIDGET;
                    } else if (!DoPrefs.isHoveringAdded(activity) && hoveringCount < 2) {
                        return BannerType.HOVERING;
                    } else {
                        return BannerType.RECIPE;
                    }
                }

                case DO_NOTE:
                    // Note app: widget promo, then recommended recipes
                    if (!DoPrefs.isWidgetAdded(activity) && widgetCount < 2) {
                        return BannerType.WIDGET;
                    } else {
                        return BannerType.RECIPE;
                    }
                case DO_CAMERA:
                    return BannerType.RECIPE;
                default:
                    // Any other DoType makes both construction and refresh throw.
                    throw new IllegalStateException("App " + appType.name() + " not currently supported.");
            }
        } else {
            return BannerType.RECIPE;
        }
    }

    /**
     * Swaps the containers and fills the shared promo image and text. For WIDGET with an app type
     * other than button or note, the views keep whatever the layout or an earlier call set.
     */
    private void updatePromo(DoType appType, BannerType type) {
        recipeContainer.setVisibility(View.INVISIBLE);
        widgetContainer.setVisibility(View.VISIBLE);

        final ImageView featureImageView = (ImageView) widgetContainer.findViewById(IdRes.feature_promo_img);
        final TextView descriptionView = (TextView) widgetContainer.findViewById(IdRes.feature_promo_text);

        switch (type) {
            case HOVERING:
                featureImageView.setImageResource(Drawables.ic_overlay_floating_buttons);
                descriptionView.setText(StringRes.widget_banner_promo_hovering_description);
                break;
            case WIDGET:
                if (DoType.DO_BUTTON.equals(appType)) {
                    featureImageView.setImageResource(Drawables.ic_overlay_promo_button_widget);
                    descriptionView.setText(StringRes.widget_banner_promo_button_widget_description);
                } else if (DoType.DO_NOTE.equals(appType)) {
                    featureImageView.setImageResource(Drawables.ic_overlay_promo_note_widget);
                    descriptionView.setText(StringRes.widget_banner_promo_note_widget_description);
                }

                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type.name());
        }
    }

    /**
     * The installed package list and a new API client go to the cache; the callback holds this
     * controller and the context until it completes.
     */
    private void loadRecommendation(Context context) {
        SharedRecipeCache.fetchSharedRecipes(context, PackageUtils.getInstalledPackages(context.getPackageManager()),
                new SharedRecipeApi(context), new SharedRecipeCallback(this, context));
    }

    /**
     * For a recipe banner with no bound recipe this only records the request, and
     * SharedRecipeCallback calls again with zero delay once a recipe is bound. Every other case
     * slides the banner from its current offset to 0 over 350 ms.
     */
    public final void animateIn(long delayMillis) {
        // Defer show until recommended recipes loaded
        if (BannerType.RECIPE.equals(type) && sharedRecipe == null) {
            pendingShow = true;
        } else {
            pendingShow = false;

            // Starts from the current translation rather than from off-screen, so it works whether
            // or not moveOffScreen ran first.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(getView(), "translationY", getView().getTranslationY(), 0f);
            anim.setInterpolator(interpolator);
            anim.setDuration(350);
            // A delay of 0 or less is left unset, so the animation starts at once.
            if (delayMillis > 0) {
                anim.setStartDelay(delayMillis);
            }
            anim.start();

            if (trackEvents) {
                switch (type) {
                    case RECIPE:
                        // Logs the index that chose this recipe, then stores index + 1 so the next
                        // bind picks the next recipe; with 5 recipes, index 4 shows recipe 4 and
                        // next time 5 wraps to 0.
                        int index = DoPrefs.getRecipeIndex(activity);
                        DoPrefs.setRecipeIndex(activity, index + 1);
                        EventTracker.getInstance(activity).trackPromo(PromoEvent.RECIPE_SUGGESTED, index);
                        break;
                    case HOVERING:
                        // These show counts feed chooseBannerType's limit of two shows per promo.
                        int currentShow = DoPrefs.getHoveringShowCount(activity);
                        DoPrefs.setHoveringShowCount(activity, currentShow + 1);
                        EventTracker.getInstance(activity).trackPromo(PromoEvent.HOVERING_SUGGESTED);
                        break;
                    case WIDGET:
                        int currentShowCount = DoPrefs.getWidgetShowCount(activity);
                        DoPrefs.setWidgetShowCount(activity, currentShowCount + 1);
                        EventTracker.getInstance(activity).trackPromo(PromoEvent.WIDGET_SUGGESTED);
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type: " + type);
                }
            }
        }
    }

    public final void animateOut() {
        // Needs a laid-out view; at height 0 the target is 0 and the banner does not move.
        final float offscreenTranslationY = getView().getHeight();

        final ObjectAnimator anim = ObjectAnimator.ofFloat(getView(), "translationY", getView().getTranslationY(), offscreenTranslationY);
        anim.setInterpolator(interpolator);
        anim.setDuration(350);
        anim.start();
    }

    /**
     * Jumps without animation to the offset animateOut targets; the same height-0 limit applies.
     */
    public final void moveOffScreen() {
        final float offscreenTranslationY = getView().getHeight();
        getView().setTranslationY(offscreenTranslationY);
    }

    public final void setBannerVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    void bindRecipe(Context context, List<SharedRecipe> recipeList) {
        // An empty list leaves any earlier recipe in place; if none was bound, the callback's
        // animateIn call just defers again.
        if (recipeList.isEmpty()) {
            return;
        }
        final int storedRecipePosition = DoPrefs.getRecipeIndex(context);
        // The stored index only grows, so it wraps around the list. With 5 recipes, index 7 picks 2
        // and index 3 picks 3.
        sharedRecipe = recipeList.get(storedRecipePosition % recipeList.size());
        recipeCard.setSharedRecipe(sharedRecipe);
    }

    // Find view by ancestor id
    private static View findAncestorWithId(View view, int ancestorId) {
        // The starting view is checked first and returned as is if it carries the id. A null or
        // non-View parent, as on a detached view or at the top of the hierarchy, means no ancestor
        // matched, and the method throws.
        while (view.getId() != ancestorId) {
            final ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                throw new RuntimeException("ViewParent is not a View: " + parent);
            }
        }
        return view;
    }

    /**
     * The banner must sit inside the view with id do_recipe_overlay_frame, and the dialog is shown
     * in that frame rather than in the banner.
     */
    final void showWidgetDialog() {
        ViewGroup container = (ViewGroup) findAncestorWithId(getView(), IdRes.do_recipe_overlay_frame);
        // Inflated against the frame for its layout params but not attached; OverlayDialog is
        // given the container to place it in.
        View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.view_banner_widget_dialog, container, false);

        String appTitle = ActivityUtils.getAppName(activity);
        // The app's display name fills the string's format argument, and HtmlTagHandler receives
        // the tags that Html.fromHtml does not handle itself.
        final String html = activity.getString(StringRes.widget_banner_dialog_html_content, appTitle);
        TextView steps = (TextView) dialogView.findViewById(IdRes.banner_widget_dialog_steps);
        steps.setText(Html.fromHtml(html, null, new HtmlTagHandler(activity)));
        dialogView.findViewById(IdRes.banner_widget_dialog_ok_button).setOnClickListener(new DialogOkClickListener(this));

        dialog = new OverlayDialog(activity, container, dialogView, false);
        // The listener is set before show, so a dismissal at any point clears the dialog field.
        dialog.setListener(new DialogDismissListener(this));
        dialog.show();

        // Logged every time the dialog opens, whatever trackEvents says.
        EventTracker.getInstance(activity).trackPromo(PromoEvent.WIDGET_VIEWED);
    }

    final void openHoveringSettings() {
        try {
            final Intent intent = IntentFactory.createSettingsIntent(activity);
            // The settings screen is opened with this flag, so the key must match the one that
            // screen reads.
            intent.putExtra("com.valvidor.lib.GO_TO_HOVERING_SETTINGS", true);
            activity.startActivity(intent);
            // Logged only after startActivity returns, whatever trackEvents says; if the intent
            // cannot be created, the exception is printed and nothing else happens.
            EventTracker.getInstance(activity).trackPromo(PromoEvent.HOVERING_VIEWED);
        } catch (IntentCreationException e) {
            e.printStackTrace();
        }
    }
}
