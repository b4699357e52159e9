/*
 * Large widget that shows one personal recipe at a time, with up and down arrows that step a
 * per-widget index stored in DoPrefs and wrap around the recipe list. Each redraw builds fresh
 * RemoteViews and picks one of three screens: logged out, no recipes, or the recipe at the stored
 * index. On the recipe screen, the LoadState decides the button image. SUCCESS shows a tinted
 * checkmark followed by a delayed WidgetStateRunnable, LOADING a shaded blank button, and NONE an
 * asynchronous load of the channel image through a registered target. Subclasses supply the recipe
 * loader, both icons and the intents.
 */
package com.valvidor.lib.dolib.widget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.AppSettings;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;
import com.valvidor.lib.dolib.DoPrefs;
import com.valvidor.lib.dolib.Drawables;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.StringRes;
import com.valvidor.lib.dolib.bitmap.ColorButtonTransform;
import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.FontManager;
import com.valvidor.lib.views.ViewDrawableUtils;
import com.squareup.picasso.Target;

import java.util.List;

public abstract class AbsDoWidgetLarge extends AbsDoWidget {

    public static final String ACTION_WIDGET_UP = AbsDoWidget.class.getName() + ".ACTION_WIDGET_UP";
    public static final String ACTION_WIDGET_DOWN = AbsDoWidget.class.getName() + ".ACTION_WIDGET_DOWN";

    private int iconResource;
    private int loggedOutIconResource;
    private RecipeLoader recipeLoader;

    // The default constructor must not be used
    private AbsDoWidgetLarge() {
        // Calling the no-argument constructor throws, so every instance must come through the
        // protected constructor that supplies the loader and icons.
        throw new IllegalStateException(
                "Do not use the default constructor for " + AbsDoWidgetLarge.class.getSimpleName());
    }

    protected AbsDoWidgetLarge(RecipeLoader recipeLoader, int iconResource, int loggedOutIconResource) {
        this.recipeLoader = recipeLoader;
        this.iconResource = iconResource;
        this.loggedOutIconResource = loggedOutIconResource;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_WIDGET_UP.equals(intent.getAction())) {
            if (!intent.getExtras().containsKey(EXTRA_APP_WIDGET_ID)) {
                throw new IllegalStateException("You must passing in the app widget id.");
            }

            int appWidgetId = intent.getIntExtra(EXTRA_APP_WIDGET_ID, -1);
            // Up steps back one place and wraps to the end: with three recipes, index 0 becomes -1
            // and then 2. With an empty list the wrapped index is -1, and it is stored as is.
            int index = DoPrefs.getLargeFirstIndex(context, appWidgetId) - 1;
            if (index < 0) {
                List<PersonalRecipe> personalRecipes = recipeLoader.loadRecipes(context, appWidgetId);
                index = personalRecipes.size() - 1;
            }
            DoPrefs.setLargeFirstIndex(context, appWidgetId, index);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The redraw after either arrow uses NONE with no recipe id, so the newly shown recipe
            // is drawn in its normal state.
            updateWidget(context, manager, appWidgetId, LoadState.NONE, null);
        } else if (ACTION_WIDGET_DOWN.equals(intent.getAction())) {
            if (!intent.getExtras().containsKey(EXTRA_APP_WIDGET_ID)) {
                throw new IllegalStateException("You must passing in the app widget id.");
            }

            int appWidgetId = intent.getIntExtra(EXTRA_APP_WIDGET_ID, -1);

            List<PersonalRecipe> personalRecipes = recipeLoader.loadRecipes(context, appWidgetId);
            // Down steps forward and wraps to the start: with three recipes, index 2 becomes 3,
            // which is not below the size, so it becomes 0.
            int index = DoPrefs.getLargeFirstIndex(context, appWidgetId) + 1;
            if (index >= personalRecipes.size()) {
                index = 0;
            }
            DoPrefs.setLargeFirstIndex(context, appWidgetId, index);

            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            updateWidget(context, manager, appWidgetId, LoadState.NONE, null);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    @TargetApi(15)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // An options change redraws the widget in the plain NONE state.
        updateWidget(context, appWidgetManager, appWidgetId, LoadState.NONE, null);
    }

    @Override
    protected void updateWidget(Context context, AppWidgetManager manager, int appWidgetId,
                                LoadState state, String recipeId) {
        // Each PendingIntent below takes the next code after appWidgetId * 1000, so widget 7 uses
        // 7001, 7002 and so on. Distinct codes per widget matter because PendingIntent matching
        // ignores extras; with flag 0, one widget would otherwise reuse another's intent and its
        // widget id. The scheme holds while appWidgetId * 1000 fits in an int.
        int requestCode = appWidgetId * 1000;

        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.widget_do_large);

        if (!AppSettings.getInstance(context).isLoggedIn()) {
            showLoggedOut(true, views);

            views.setOnClickPendingIntent(IdRes.widget_do_large_logged_out_container,
                    buildActionIntent(context, ++requestCode));
            views.setImageViewResource(IdRes.widget_do_large_logged_out_icon, loggedOutIconResource);
            // The logged-out message is set as a bitmap that renderLoggedOutText draws with the
            // FontManager typeface.
            views.setImageViewBitmap(IdRes.widget_do_large_logged_out_text, renderLoggedOutText(context));

            manager.updateAppWidget(appWidgetId, views);
        } else {
            showLoggedOut(false, views);

            views.setImageViewResource(IdRes.widget_do_large_icon, iconResource);
            views.setOnClickPendingIntent(IdRes.widget_do_large_icon,
                    buildLoadIntent(context, ++requestCode));

            // We only have one row for large widget.
            DoPrefs.setLargeRows(context, appWidgetId, 1);
            int firstIndex = DoPrefs.getLargeFirstIndex(context, appWidgetId);

            List<PersonalRecipe> personalRecipes = recipeLoader.loadRecipes(context, appWidgetId);
            int recipeCount = personalRecipes.size();
            // With no recipes, the empty screen is shown and the method returns before any recipe
            // is read, so get(0) below never runs on an empty list.
            if (recipeCount == 0) {
                views.setViewVisibility(IdRes.widget_do_large_logged_in_container, View.GONE);
                views.setViewVisibility(IdRes.widget_do_large_logged_out_container, View.GONE);
                views.setViewVisibility(IdRes.widget_do_large_empty_container, View.VISIBLE);
                views.setOnClickPendingIntent(IdRes.widget_do_large_empty_container,
                        buildWidgetIntent(context, appWidgetId, ++requestCode));

                manager.updateAppWidget(appWidgetId, views);
                return;
            } else {
                // showLoggedOut(false) made the empty container visible; it is hidden again here
                // as INVISIBLE, so it still takes up its space.
                views.setViewVisibility(IdRes.widget_do_large_empty_container, View.INVISIBLE);
            }

            PersonalRecipe personalRecipe;
            // A stored index at or past the end, for example 4 after the list shrank to two
            // recipes, falls back to the first recipe; the stored value itself is left unchanged.
            if (firstIndex >= recipeCount) {
                personalRecipe = personalRecipes.get(0);
            } else {
                personalRecipe = personalRecipes.get(firstIndex);
            }
            Channel channel = ChannelStore.getChannel(personalRecipe.actionChannelId);
            int backgroundColor = ActivityUtils.parseBrandColor(channel.brandColor, context);

            views.setTextViewText(IdRes.widget_do_large_name, personalRecipe.name);
            views.setTextColor(IdRes.widget_do_large_name,
                    ActivityUtils.parseBrandColor(channel.brandColor, context));
            views.setContentDescription(IdRes.widget_do_large_recipe_btn, personalRecipe.name);
            views.setOnClickPendingIntent(IdRes.widget_do_large_recipe_btn,
                    buildRecipeIntent(context, appWidgetId, personalRecipe.id, ++requestCode));

            // A single recipe has nothing to step to, so the whole arrow container is hidden.
            if (recipeCount > 1) {
                views.setViewVisibility(IdRes.widget_do_large_recipe_arrow_container, View.VISIBLE);
                views.setOnClickPendingIntent(IdRes.widget_do_large_up_arrow,
                        buildUpIntent(context, appWidgetId, ++requestCode));
                views.setOnClickPendingIntent(IdRes.widget_do_large_down_arrow,
                        buildDownIntent(context, appWidgetId, ++requestCode));
            } else {
                views.setViewVisibility(IdRes.widget_do_large_recipe_arrow_container, View.GONE);
            }

            // Tints images with the channel's brand colour and the semi-transparent white
            // resource; it is used for both the checkmark and the channel image.
            ColorButtonTransform foregroundTransform = new ColorButtonTransform(backgroundColor, true,
                    context.getResources().getColor(ColorRes.semi_transparent_white));

            // The requested state applies only to the recipe on screen: a null recipeId, or a
            // success for a recipe that is not shown, falls back to NONE.
            if (!personalRecipe.id.equals(recipeId)) {
                state = LoadState.NONE;
            }

            switch (state) {
                case SUCCESS:
                    views.setViewVisibility(IdRes.widget_do_large_recipe_progress, View.GONE);
                    Bitmap checkMarkRaw = BitmapFactory.decodeResource(context.getResources(),
                            Drawables.ic_checkmark_widget);
                    Bitmap checkMark = foregroundTransform.transform(checkMarkRaw);
                    views.setImageViewBitmap(IdRes.widget_do_large_recipe_btn, checkMark);
                    // The checkmark is pushed first so it appears at once. WidgetStateRunnable is
                    // then posted on a Handler bound to the calling thread's looper to run 1000 ms
                    // later, and the second update pushes the same views with the recipe button's
                    // click intent removed.
                    manager.updateAppWidget(appWidgetId, views);

                    // Unset intent
                    new Handler().postDelayed(
                            new WidgetStateRunnable(this, context, manager, appWidgetId, recipeId), 1000);
                    views.setOnClickPendingIntent(IdRes.widget_do_large_recipe_btn, null);
                    manager.updateAppWidget(appWidgetId, views);
                    break;
                case LOADING:
                    // The spinner is shown over a blank ARGB_8888 square the size of the button,
                    // run through ColorButtonTransform with a shaded brand colour and a
                    // transparent foreground colour.
                    views.setViewVisibility(IdRes.widget_do_large_recipe_progress, View.VISIBLE);
                    int channelColor = ActivityUtils.parseBrandColor(channel.brandColor, context);
                    int buttonSize = context.getResources()
                            .getDimensionPixelSize(DimenRes.widget_do_color_button_decent_size);
                    Bitmap decentRaw = Bitmap.createBitmap(buttonSize, buttonSize, Bitmap.Config.ARGB_8888);
                    ColorButtonTransform decentTransform =
                            new ColorButtonTransform(ViewDrawableUtils.shadeColor(channelColor), false, Color.TRANSPARENT);
                    Bitmap decent = decentTransform.transform(decentRaw);
                    views.setImageViewBitmap(IdRes.widget_do_large_recipe_btn, decent);
                    manager.updateAppWidget(appWidgetId, views);
                    break;
                case NONE:
                default:
                    // This branch never calls updateAppWidget itself. The views, manager and id go
                    // to WidgetBitmapUpdater, which the registered target is given for when the
                    // image loader delivers the transformed channel image.
                    Target target = newTarget(new WidgetBitmapUpdater(this, views, manager, appWidgetId));
                    views.setViewVisibility(IdRes.widget_do_large_recipe_progress, View.GONE);
                    ImageLoader.loadTarget(
                            context, target, channel.largeVariantImageUrl, foregroundTransform);
                    break;
            }
        }
    }

    /**
     * Explicit broadcast back to this concrete provider, so it arrives in onReceive as
     * ACTION_WIDGET_UP with the widget id; buildDownIntent does the same for ACTION_WIDGET_DOWN.
     */
    private PendingIntent buildUpIntent(Context context, int appWidgetId, int requestCode) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(ACTION_WIDGET_UP);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        return PendingIntent.getBroadcast(
                context, requestCode, intent, 0);
    }

    private PendingIntent buildDownIntent(Context context, int appWidgetId, int requestCode) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(ACTION_WIDGET_DOWN);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        return PendingIntent.getBroadcast(
                context, requestCode, intent, 0);
    }

    /**
     * The empty container follows the logged-in visibility here; updateWidget later sets it to
     * VISIBLE or INVISIBLE depending on the recipe count.
     */
    private static void showLoggedOut(boolean loggedOut, RemoteViews views) {
        int loggedInVisibility = loggedOut ? View.GONE : View.VISIBLE;
        int loggedOutVisibility = loggedOut ? View.VISIBLE : View.GONE;

        views.setViewVisibility(IdRes.widget_do_large_logged_out_container, loggedOutVisibility);
        views.setViewVisibility(IdRes.widget_do_large_logged_in_container, loggedInVisibility);
        views.setViewVisibility(IdRes.widget_do_large_empty_container, loggedInVisibility);
    }

    private static Bitmap renderLoggedOutText(Context context) {
        Paint paint = new Paint();
        Typeface typeface = FontManager.getInstance(context).getTypeface();

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(ColorRes.widget_do_logged_out_text));

        int textSize = context.getResources().getDimensionPixelSize(DimenRes.widget_do_logged_out_text);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        String appName = ActivityUtils.getAppName(context);
        String text = context.getString(StringRes.widget_do_logged_out, appName);

        // The bitmap is exactly as wide as the measured text, truncated to whole pixels, and 4/3
        // of the text size tall. With a 30 px size it is 40 px high, the baseline sits at 30, and
        // 10 px remain below it for descenders. Centre alignment at width / 2 keeps the text
        // within that width.
        int width = (int) paint.measureText(text);
        Bitmap bitmap = Bitmap.createBitmap(width, textSize * 4 / 3, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, width / 2, textSize, paint);
        return bitmap;
    }

    protected abstract PendingIntent buildLoadIntent(Context context, int appWidgetId);

}
