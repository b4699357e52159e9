/*
 * Builds a full-screen, semi-transparent backdrop that holds a centered content view, and fades it
 * in and out of a given container. show adds the backdrop to the container if it has no parent and
 * fades its alpha from 0 to 1 over 350 ms. hide clears showing, notifies the optional
 * OverlayListener and fades back to 0. The showing flag and the container are shared with
 * RemoveViewOnEndListener, which removes the view at the end of a fade-out only if no show
 * happened in the meantime.
 */
package com.valvidor.lib.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvidor.lib.ColorResources;
import com.valvidor.lib.DimenRes;

public class OverlayDialog extends ViewController {

    final ViewGroup container;

    /**
     * True from show until hide; a repeated call of either is a no-op while the flag already has
     * that value.
     */
    boolean showing;
    private OverlayListener listener;

    public OverlayDialog(Context context, ViewGroup container, View contentView, boolean padding) {
        this.container = container;
        listener = null;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Create the backdrop view.
        FrameLayout dialogView = new FrameLayout(context);
        dialogView.setLayoutParams(params);
        dialogView.setBackgroundResource(ColorResources.semi_transparent_black);
        // Clicks on the dimmed area outside the content reach this listener.
        dialogView.setOnClickListener(new DismissClickListener(this));

        // Create and layout the content view.
        FrameLayout contentRoot = new FrameLayout(context);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        contentRoot.setLayoutParams(contentParams);
        if (padding) {
            int sidePadding = context.getResources().getDimensionPixelSize(DimenRes.dialog_side_padding);
            int topBottomPadding = context.getResources().getDimensionPixelSize(
                DimenRes.dialog_top_bottom_padding);
            contentRoot.setPadding(sidePadding, topBottomPadding, sidePadding, topBottomPadding);
        }

        // The content gets its own click listener so that clicks inside it stop there and never
        // reach the backdrop's listener, because a clickable child consumes the touch.
        contentRoot.setOnClickListener(new ContentClickListener(this));

        contentRoot.addView(contentView);
        dialogView.addView(contentRoot);
        setView(dialogView);
        showing = false;
    }

    public final void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    public final void show() {
        // Repeat show calls are ignored while showing. During a fade-out the view is still in the
        // container, so it is kept there and faded in again.
        if (!showing) {
            showing = true;
            if (getView().getParent() == null) {
                container.addView(getView());
            }

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.addUpdateListener(new FadeInListener(this));
            animator.setDuration(350);
            animator.start();
        }
    }

    public final void hide() {
        if (!showing) {
            return;
        }

        showing = false;

        // The listener hears of the dismissal when the fade-out starts, not when the view is
        // removed; with no listener set, the hide still runs.
        if (listener != null) {
            listener.onDismiss();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.addUpdateListener(new FadeOutListener(this));
        animator.addListener(new RemoveViewOnEndListener(this));
        animator.setDuration(350);
        animator.start();
    }
}
