/*
 * Builds a permission page in code and keeps it in step with the system's grants. onCreateView
 * makes one title, instructions, status line and grant button per item, storing status lines and
 * buttons in arrays indexed like items. A grant button records the permission as requested and
 * hands it to the GrantListener, which does the asking. Each onResume reads every item's current
 * grant, updates its row, reports refused requests and signals completion when nothing is missing.
 * The requested list survives recreation through onSaveExtras and the saved State.
 */
package com.valvidor.lib.dolib.permissionpage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidor.lib.dolib.StringRes;

import java.util.ArrayList;

/**
 * One page listing the permissions an app asks for, each with its instructions and a button that
 * asks for it. On every resume the page reads what the system has granted: an item asked for and
 * still refused says so, and once all are granted the page completes.
 */
public class PermissionPageController extends Controller {

    /**
     * Called with the permission whose button was tapped; the listener is what asks the system for
     * it.
     */
    public interface GrantListener {
        void onGrant(String permission);
    }

    /**
     * Called on every resume, once per permission that was asked for and is still not granted, so
     * it can fire again on later resumes.
     */
    public interface DenyListener {
        void onDeny(String permission);
    }

    /**
     * Called on any resume where every item is granted; later resumes in that state call it again.
     */
    public interface CompleteListener {
        void onComplete();
    }

    public static final class PermissionItem {
        public final String permission;
        public final CharSequence title;
        public final CharSequence instructions;

        private PermissionItem(String permission, CharSequence title, CharSequence instructions) {
            this.permission = permission;
            this.title = title;
            this.instructions = instructions;
        }

        public static PermissionItem create(String permission, CharSequence title, CharSequence instructions) {
            return new PermissionItem(permission, title, instructions);
        }
    }

    private static final String KEY_REQUESTED = "requested";

    private final GrantListener grantListener;
    private final DenyListener denyListener;
    private final PermissionItem[] items;
    private final CompleteListener completeListener;
    /** Permissions already asked for; kept in the saved state. */
    private final ArrayList<String> requested;

    private Context context;
    private TextView[] statusViews;
    private Button[] buttons;

    public PermissionPageController(int controllerId, State savedState, GrantListener grantListener,
            DenyListener denyListener, PermissionItem[] items, CompleteListener completeListener) {
        super(controllerId, savedState);
        this.grantListener = grantListener;
        this.denyListener = denyListener;
        this.items = items;
        this.completeListener = completeListener;
        // Restored from the extras written by onSaveExtras; a fresh page starts with an empty
        // list.
        this.requested = savedState != null && savedState.extras != null
                ? savedState.extras.getStringArrayList(KEY_REQUESTED)
                : new ArrayList<String>();
    }

    @Override
    protected View onCreateView(ViewGroup container) {
        context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);

        statusViews = new TextView[items.length];
        buttons = new Button[items.length];
        for (int i = 0; i < items.length; i++) {
            TextView title = new TextView(context);
            title.setText(items[i].title);
            page.addView(title);
            TextView instructions = new TextView(context);
            instructions.setText(items[i].instructions);
            page.addView(instructions);
            statusViews[i] = new TextView(context);
            page.addView(statusViews[i]);
            buttons[i] = new Button(context);
            buttons[i].setText(StringRes.permission_grant);
            // Each button carries its own item, so a tap knows which permission to ask for without
            // an index lookup.
            buttons[i].setOnClickListener(new GrantClickListener(this, items[i]));
            page.addView(buttons[i]);
        }
        return page;
    }

    void request(PermissionItem item) {
        // The contains check keeps each permission once even after repeated taps, so the saved
        // list holds no duplicates.
        if (!requested.contains(item.permission)) {
            requested.add(item.permission);
        }
        grantListener.onGrant(item.permission);
    }

    @Override
    protected void onResume() {
        boolean allGranted = true;
        for (int i = 0; i < items.length; i++) {
            String permission = items[i].permission;
            // Uses the context captured in onCreateView, so the view must exist before the first
            // resume.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                statusViews[i].setText(StringRes.permission_granted);
                buttons[i].setVisibility(View.GONE);
            } else {
                allGranted = false;
                // A permission never asked for stays silent; only one asked for and still missing
                // shows the denied text. Example: with two items, the first granted and the second
                // tapped and refused, the first button hides, the second row shows denied, onDeny
                // fires once and onComplete does not.
                if (requested.contains(permission)) {
                    statusViews[i].setText(StringRes.permission_denied);
                    denyListener.onDeny(permission);
                }
            }
        }
        if (allGranted) {
            completeListener.onComplete();
        }
    }

    @Override
    protected Bundle onSaveExtras() {
        Bundle extras = new Bundle();
        extras.putStringArrayList(KEY_REQUESTED, requested);
        return extras;
    }

    static final class GrantClickListener implements View.OnClickListener {
        final PermissionPageController controller;
        final PermissionItem item;

        GrantClickListener(PermissionPageController controller, PermissionItem item) {
            this.controller = controller;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            controller.request(item);
        }
    }
}
