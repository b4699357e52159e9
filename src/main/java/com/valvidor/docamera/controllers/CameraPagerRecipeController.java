/*
 * Shows a personal recipe on one camera pager page. bindRecipe looks up the recipe and its action
 * channel, then colors the title and the do button with the channel's brand color. It also turns
 * both to match the device rotation. The pager fades the title and its press-hold indicator in and
 * out and scales the do button through the overridden show and hide methods. The nux sequence
 * keeps its state in nuxState. NuxStartRunnable, NuxTextShowRunnable, DoButtonTouchListener,
 * NuxClickListener and NuxTextHideListener read this field or move it between 0, 1 and 2.
 */
package com.valvidor.docamera.controllers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvidor.docamera.R;
import com.valvidor.docamera.RotationManager;
import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.database.PersonalRecipes;
import com.valvidor.lib.dolib.controller.PagerRecipeController;
import com.valvidor.lib.dolib.view.AnimatedButton;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.views.AutoResizeTextView;

public class CameraPagerRecipeController extends PagerRecipeController {
    /**
     * 0 means idle or finished, 1 is set by startNuxAnimation, and 2 is set by enableNuxClick.
     * DoButtonTouchListener acts only in 1, and NuxClickListener forwards clicks only in 2.
     */
    int nuxState = 0;

    AutoResizeTextView recipeNameView;
    AnimatedButton doButton;
    RotationManager orientationManager;
    ViewGroup nuxClickContainer;
    private ImageView pressHoldIndicator;
    private String recipeId;
    private int channelColor;

    public CameraPagerRecipeController(Context context, boolean shouldPlayNux) {
        super(context);
        orientationManager = RotationManager.getInstance(context);
        View content = LayoutInflater.from(context).inflate(R.layout.controller_camera_pager_recipe, null);
        setView(content);
        nuxClickContainer = (ViewGroup) content.findViewById(R.id.camera_pager_recipe_nux_click_container);
        nuxClickContainer.setOnClickListener(new NuxClickListener(this));

        // Posted rather than run now, so hideTitle runs on a later UI pass, after
        // pressHoldIndicator below has been assigned.
        if (shouldPlayNux) getView().post(new NuxStartRunnable(this));
        pressHoldIndicator = (ImageView) findView(R.id.press_hold_indicator);
    }

    @Override
    public void bindRecipe(String recipeId) {
        // A null id leaves the previous binding untouched.
        if (recipeId != null) {
            this.recipeId = recipeId;
            PersonalRecipe recipe = PersonalRecipes.findById(recipeId);
            Channel actionChannel = ChannelStore.getChannel(recipe.actionChannelId);
            // channelColor must be set before bindTitle and bindDoButton, because both read it.
            channelColor = ActivityUtils.parseBrandColor(actionChannel.brandColor, context);
            bindTitle(recipe.name);
            bindDoButton(actionChannel);
        }
    }

    @Override
    public String getRecipeId() {
        return recipeId;
    }

    @Override
    public int getRecipeColor() {
        return channelColor;
    }

    @Override
    public void showTitle(int duration) {
        // Any running fade is cancelled first, so a show that follows a hide starts from the
        // current alpha instead of competing with the old animation.
        recipeNameView.animate().cancel();
        recipeNameView.animate()
                .alpha(1)
                .setDuration(duration).start();
        pressHoldIndicator.animate().cancel();
        pressHoldIndicator.animate()
                .alpha(1)
                .setDuration(duration)
                .start();
    }

    @Override
    public void hideTitle(int duration) {
        recipeNameView.animate().cancel();
        recipeNameView.animate()
                .alpha(0)
                .setDuration(duration).start();

        pressHoldIndicator.animate().cancel();
        pressHoldIndicator.animate()
                .alpha(0)
                .setDuration(duration)
                .start();
    }

    @Override
    public void setDoButtonVisible(boolean show, int duration) {
        // Starting from the current scale lets an interrupted animation turn back smoothly; for
        // example, a hide called at scale 0.6 animates from 0.6 to 0.
        float startScale = doButton.getScaleX();
        float endScale = show ? 1.0f : 0.0f;

        // Nothing happens when both axes already sit at the target, for example a show at scale 1.
        if (doButton.getScaleX() != endScale || doButton.getScaleY() != endScale) {
            // The tag holds the last scale animator, so the next call can cancel it before
            // starting another.
            if (doButton.getTag() != null) {
                ((ValueAnimator) doButton.getTag()).cancel();
            }

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(startScale, endScale);
            scaleAnimator.addUpdateListener(new ButtonScaleUpdateListener(this));
            // Showing waits 400 ms before the button grows; hiding starts at once.
            scaleAnimator.setStartDelay(show ? 400 : 0);
            scaleAnimator.setDuration(duration);
            scaleAnimator.start();
            doButton.setTag(scaleAnimator);
        }
    }

    /**
     * Enters state 1 and shows the nux text 300 ms later through NuxTextShowRunnable.
     */
    final void startNuxAnimation() {
        nuxState = 1;
        getView().postDelayed(new NuxTextShowRunnable(this), 300);
    }

    @Override
    public void enableNuxClick(int delay) {
        // In state 2, NuxClickListener forwards clicks on the container.
        nuxState = 2;
    }

    @Override
    public void hideNuxText(int duration) {
        View nuxText = findView(R.id.camera_pager_recipe_nux_button_text);
        nuxText.animate()
                .alpha(0)
                .setDuration(duration)
                .setListener(new NuxTextHideListener(this, nuxText))
                .start();
    }

    @Override
    public void finishNux(int duration) {
        // Returns to state 0 and removes the click container from layout.
        nuxState = 0;
        findView(R.id.camera_pager_recipe_nux_click_container).setVisibility(View.GONE);
    }

    @Override
    public float getContentOffset() {
        return 0.0f;
    }

    @Override
    public View getDoButtonView() {
        return doButton;
    }

    @Override
    public View getTitleView() {
        return recipeNameView;
    }

    private void bindTitle(String recipeTitle) {
        // The title view is looked up and given its two text sizes only on the first bind; later
        // binds change only its text and color.
        if (recipeNameView == null) {
            recipeNameView = (AutoResizeTextView) getView().findViewById(R.id.camera_pager_recipe_name);
            recipeNameView.setTextDimenSizes(new int[]{R.dimen.camera_recipe_title_size_normal, R.dimen.camera_recipe_title_size_small});
        }

        recipeNameView.setText(recipeTitle);
        recipeNameView.setTextColor(channelColor);

        // Positioning is posted because TitleLayoutRunnable reads the view's top and height, which
        // reflect the new text only after the next layout.
        recipeNameView.post(new TitleLayoutRunnable(this));
    }

    private void bindDoButton(Channel actionChannel) {
        final String recipeId = this.recipeId;
        final int channelColor = this.channelColor;

        // The touch listener is attached only on the first bind, with the recipe id and color
        // current at that time.
        if (doButton == null) {
            doButton = (AnimatedButton) findView(R.id.do_button);
            doButton.setActionDownDelay(0);
            doButton.setTouchAreaListener(new DoButtonTouchListener(this, recipeId, channelColor));
        }
        doButton.setChannel(actionChannel);
        // Turns the inner button to the current orientation before registering it with
        // orientationManager.
        doButton.getDoButton().setRotation(orientationManager.getOrientation());
        orientationManager.registerView(doButton.getDoButton());
    }
}
