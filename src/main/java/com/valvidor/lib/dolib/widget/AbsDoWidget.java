/*
 * Base widget provider that turns incoming broadcasts into redraws of individual widgets. A
 * show-progress broadcast redraws one widget in the LOADING state. A sync broadcast from the
 * button-widget source redraws one widget as SUCCESS or all of them, depending on its status code,
 * and everything else goes to the framework. Periodic updates and full refreshes fan out through
 * updateWidgets and updateWidgetsWithStatus to the abstract updateWidget, called once per id.
 * Subclasses also supply the PendingIntents, and newTarget registers image-loading targets in a
 * static list shared by every subclass.
 */
package com.valvidor.lib.dolib.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.valvidor.lib.DoType;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDoWidget extends AppWidgetProvider {

    public static final String ACTION_SYNC = AbsDoWidget.class.getName() + ".ACTION_WIDGET_SYNC";
    public static final String ACTION_SHOW_PROGRESS = AbsDoWidget.class.getName() + ".ACTION_WIDGET_SHOW_PROGRESS";

    public static final String EXTRA_APP_WIDGET_ID = AbsDoWidget.class.getName() + "EXTRA_APP_WIDGET_ID";
    public static final String EXTRA_PERSONAL_RECIPE_ID = AbsDoWidget.class.getName() + "EXTRA_WIDGET_PERSONAL_RECIPE_ID";
    public static final String EXTRA_RECIPE_ID = AbsDoWidget.class.getName() + "EXTRA_RECIPE_ID";

    // A list to cache pending targets
    protected static final List<Target> pendingTargets = new ArrayList<Target>();

    /**
     * Resolves the concrete small and large widget classes by name through reflection. It throws
     * ClassNotFoundException if they are not on the classpath and AssertionError for any other
     * DoType.
     */
    public static Class<?>[] getWidgetClasses(DoType type) throws ClassNotFoundException {
        switch (type) {
            case DO_BUTTON:
                return new Class[]{
                        Class.forName("com.valvidor.dobutton.widget.ButtonWidgetSmall"),
                        Class.forName("com.valvidor.dobutton.widget.ButtonWidgetLarge")};
            case DO_NOTE:
                return new Class[]{
                        Class.forName("com.valvidor.donote.widget.NoteWidgetSmall"),
                        Class.forName("com.valvidor.donote.widget.NoteWidgetLarge")};
            default:
                throw new AssertionError("No widget class for app: " + type);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SHOW_PROGRESS.equals(intent.getAction())) {
            // Both extras are required; a missing one fails fast with IllegalStateException rather
            // than redrawing an unknown widget.
            if (intent.getExtras() == null ||
                    !intent.getExtras().containsKey(EXTRA_APP_WIDGET_ID) ||
                    !intent.getExtras().containsKey(EXTRA_PERSONAL_RECIPE_ID)) {
                throw new IllegalStateException("Must pass in app widget id with extra '" + EXTRA_APP_WIDGET_ID +
                        "' and Recipe id with extra '" + EXTRA_PERSONAL_RECIPE_ID + "'.");
            }

            String recipeId = intent.getStringExtra(EXTRA_PERSONAL_RECIPE_ID);
            int appWidgetId = intent.getIntExtra(EXTRA_APP_WIDGET_ID, -1);

            updateWidget(context,
                    AppWidgetManager.getInstance(context),
                    appWidgetId,
                    LoadState.LOADING,
                    recipeId);

        } else if (ACTION_SYNC.equals(intent.getAction())
                && "BUTTON_WIDGET".equals(intent.getStringExtra("EXTRA_SOURCE"))) {
            // Only sync broadcasts whose EXTRA_SOURCE is BUTTON_WIDGET reach this point; other
            // ones fall through to the framework's onReceive. Only widgets of this concrete
            // provider class are listed, so a success for another provider's widget id is ignored
            // below.
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    new ComponentName(context, getClass()));

            int appWidgetId = intent.getIntExtra("EXTRA_WIDGET_ID", -1);
            int syncStatus = intent.getIntExtra("EXTRA_SYNC_STATUS", -1);

            // Status 1 redraws a single widget as SUCCESS, 2 does nothing, and 3 redraws every
            // widget of this class. Any other value throws, including the -1 default for a missing
            // extra.
            switch (syncStatus) {
                case 1:
                    if (appWidgetId != -1 && containsWidgetId(ids, appWidgetId)) {
                        String recipeId = intent.getStringExtra("EXTRA_RECIPE_ID");
                        updateWidget(context,
                                AppWidgetManager.getInstance(context),
                                appWidgetId, LoadState.SUCCESS, recipeId);
                    }
                    break;
                case 2:
                    // no-op
                    break;
                case 3:
                    updateWidgets(context, AppWidgetManager.getInstance(context), ids);
                    break;
                default:
                    throw new RuntimeException("Not supported sync status code: " + syncStatus);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        // The ids passed in are not used for redrawing; every widget of this class is redrawn
        // instead, while super still receives the original array.
        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        updateWidgets(context, appWidgetManager, ids);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Full refresh: no recipe id and the NONE state, so no widget shows progress or success.
     */
    protected void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        updateWidgetsForRecipe(context, appWidgetManager, ids, null);
    }

    protected void updateWidgetsForRecipe(Context context, AppWidgetManager appWidgetManager, int[] ids, String recipeId) {
        updateWidgetsWithStatus(context, appWidgetManager, ids, LoadState.NONE, recipeId);
    }

    protected void updateWidgetsWithStatus(Context context, AppWidgetManager appWidgetManager,
                                           int[] ids, LoadState state, String recipeId) {
        // An empty id array redraws nothing.
        for (int appWidgetId : ids) {
            updateWidget(context, appWidgetManager, appWidgetId, state, recipeId);
        }
    }

    protected abstract void updateWidget(Context context, AppWidgetManager manager, int appWidgetId,
                                         LoadState state, String recipeId);

    protected abstract PendingIntent buildActionIntent(Context context, int appWidgetId);

    protected abstract PendingIntent buildRecipeIntent(Context context, int appWidgetId, String recipeId,
                                                       int requestCode);

    protected abstract PendingIntent buildWidgetIntent(Context context, int appWidgetId, int requestCode);

    /**
     * The target is added to the static pendingTargets list, shared by every widget subclass and
     * instance in the process, before being returned. This keeps a strong reference to it while
     * the caller passes it to the image loader.
     */
    protected static Target newTarget(BitmapReadyCallback callback) {
        Target target = new WidgetBitmapTarget(callback);
        pendingTargets.add(target);
        return target;
    }

    /**
     * Linear scan that stops at the first match; an empty array gives false.
     */
    private boolean containsWidgetId(int[] ids, int appWidgetId) {
        boolean contains = false;

        for (int id : ids) {
            if (id == appWidgetId) {
                contains = true;
                break;
            }
        }

        return contains;
    }

}
