/*
 * Card that shows a recipe's name, its action channel's icon and an optional edit icon, tinted
 * with the channel's brand colour. Construction runs in a fixed order: the superclass constructor
 * calls initStyle, which inflates the child layout into this view; readAttributes then reads the
 * shadow, edit and icon size attributes; bindViews finally looks up the children, sizes the
 * channel icon and installs rounded backgrounds with placeholder colours. setSharedRecipe sets the
 * name, starts the icon load and passes the channel to setChannel, which applies the real colours
 * and the edit-icon visibility.
 */
package com.valvidor.lib.dolib.view.recipe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.ColorRes;
import com.valvidor.lib.dolib.DimenRes;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.LayoutIds;
import com.valvidor.lib.dolib.StyleableRes;
import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.SharedRecipe;
import com.valvidor.lib.views.AutoResizeTextView;
import com.valvidor.lib.views.ColorShade;
import com.valvidor.lib.views.ForegroundLinearLayout;
import com.valvidor.lib.views.ViewDrawableUtils;

public class RecipeDoCardView extends DoCardView {

    private String cardName;
    private int channelColor;
    protected ForegroundLinearLayout sectionIcons;
    protected ForegroundLinearLayout sectionDescription;
    protected AutoResizeTextView nameView;
    protected ImageView channelIconView;
    protected ImageView editIconView;
    protected ImageView doTextImageView;
    private int iconSize;

    private boolean showEdit;

    private ShapeDrawable colorBackground;
    private ShapeDrawable descriptionBackground;
    private ShapeDrawable foregroundShape;
    private Drawable savedForeground;

    public RecipeDoCardView(Context context) {
        this(context, null);
    }

    public RecipeDoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipeDoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // readAttributes has to run before bindViews, because bindViews sizes the channel icon
        // from iconSize, which is still 0 until read.
        readAttributes(context, attrs, defStyle);
        bindViews();
    }

    protected void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.RecipeDoCardView, defStyle, 0);
        // The shadow defaults to on when the attribute is absent; iconSize falls back to the
        // recipe_do_card_icon_size dimension.
        if (typedArray.getBoolean(StyleableRes.RecipeDoCardView_showShadow, true)) {
            applyShadow();
        }
        showEdit = typedArray.getBoolean(StyleableRes.RecipeDoCardView_showEdit, false);

        iconSize = typedArray.getDimensionPixelSize(StyleableRes.RecipeDoCardView_iconSize,
                getResources().getDimensionPixelSize(DimenRes.recipe_do_card_icon_size));

        typedArray.recycle();
    }

    @Override
    protected void initStyle() {
        // This runs from the superclass constructor, before the body of this class's constructor,
        // so these fields are set here rather than there.
        cardName = "";
        channelColor = Color.WHITE;

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);

        // attachToRoot is true, so the inflated children become children of this card and can be
        // found by bindViews.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_do_card_recipe, this, true);

        // Called last so the superclass still enables the outline clip on Lollipop and later.
        super.initStyle();
    }

    private void bindViews() {
        sectionIcons = (ForegroundLinearLayout) findViewById(IdRes.section_icons);
        sectionDescription = (ForegroundLinearLayout) findViewById(IdRes.section_description);
        channelIconView = (ImageView) findViewById(IdRes.do_card_channel_icon);
        // Both dimensions are replaced with iconSize, making the icon square whatever the layout
        // declares.
        ViewGroup.LayoutParams iconLayoutParams = channelIconView.getLayoutParams();
        iconLayoutParams.width = iconSize;
        iconLayoutParams.height = iconSize;
        channelIconView.setLayoutParams(iconLayoutParams);

        nameView = (AutoResizeTextView) findViewById(IdRes.do_card_name);

        int[] textSizes = {
                DimenRes.do_card_text_size_large, DimenRes.do_card_text_size_med,
                DimenRes.do_card_text_size_small, DimenRes.do_card_text_size_xsmall};
        nameView.setTextDimenSizes(textSizes);
        doTextImageView = (ImageView) findViewById(IdRes.do_text);
        editIconView = (ImageView) findViewById(IdRes.overlay_list_item_edit);

        // All three shapes start black; setChannel recolours the card and description backgrounds.
        // The description shape's corner radii are mirrored for right-to-left layouts, and that
        // choice is made once, here.
        int cornerRadius = getResources().getDimensionPixelSize(DimenRes.do_card_corner_radius);
        colorBackground = ViewDrawableUtils.createRoundRect(cornerRadius, Color.BLACK);
        foregroundShape = ViewDrawableUtils.createRoundRect(cornerRadius, Color.BLACK);
        if (!ViewDrawableUtils.isRtl(this)) {
            descriptionBackground = ViewDrawableUtils.createCornerRoundRect(0, cornerRadius, cornerRadius, 0, Color.BLACK);
        } else {
            descriptionBackground = ViewDrawableUtils.createCornerRoundRect(cornerRadius, 0, 0, cornerRadius, Color.BLACK);
        }
        ViewDrawableUtils.setBackground(this, colorBackground);
        ViewDrawableUtils.setBackground(sectionDescription, descriptionBackground);
    }

    public void setShowEdit(boolean show) {
        // Only stored; the edit icon and name padding change on the next setChannel call.
        showEdit = show;
    }

    public void setSharedRecipe(SharedRecipe recipe) {
        setCardName(recipe.name);

        // Precondition: recipe.actionChannelId must resolve to a channel in ChannelStore, since
        // its fields are read straight away.
        final Channel actionChannel = ChannelStore.getChannel(recipe.actionChannelId);
        ImageLoader.load(getContext(), getChannelIconView(), actionChannel.variantImageUrl);
        setChannel(actionChannel);
    }

    public void setChannel(Channel channel) {
        channelColor = ActivityUtils.parseBrandColor(channel.brandColor, getContext());
        colorBackground.getPaint().setColor(channelColor);

        ViewDrawableUtils.setBackground(this, colorBackground);
        // A fresh foreground drawable is built on every call from the shared foregroundShape.
        setForeground(
                ViewDrawableUtils.createForeground(getContext(), Color.WHITE,
                        ColorShade.NONE, 100, foregroundShape));

        // When the edit icon is hidden, the name gets end padding instead. This padding replaces
        // all four sides and stays in place if the icon is shown later.
        if (!showEdit) {
            editIconView.setVisibility(GONE);
            int textPadding = getResources().getDimensionPixelSize(DimenRes.do_card_recipe_name_padding_side);
            nameView.setPadding(0, 0, textPadding, 0);
        } else {
            editIconView.setVisibility(VISIBLE);
        }

        Resources resources = getResources();
        // Picks a contrasting overlay: only a channel colour exactly equal to black gets the white
        // overlay, and every other colour, including near-black ones, gets the black one.
        int descriptionBackgroundColor = channelColor == Color.BLACK
                ? ColorRes.do_card_semi_transparent_white
                : ColorRes.do_card_semi_transparent_black;
        descriptionBackground.getPaint().setColor(
                resources.getColor(descriptionBackgroundColor));
        ViewDrawableUtils.setBackground(sectionDescription, descriptionBackground);
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
        nameView.setText(this.cardName);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyShadow() {
        // Elevation only exists from Lollipop on, so older versions get no shadow.
        if (ActivityUtils.isLollipop()) {
            Resources resources = getContext().getResources();
            setElevation(resources.getDimensionPixelSize(DimenRes.do_card_shadow_elevation));
        }
    }

    public String getCardName() {
        return cardName;
    }

    public int getChannelColor() {
        return channelColor;
    }

    public ForegroundLinearLayout getSectionIcons() {
        return sectionIcons;
    }

    public ForegroundLinearLayout getSectionDescription() {
        return sectionDescription;
    }

    public AutoResizeTextView getNameView() {
        return nameView;
    }

    public ImageView getChannelIconView() {
        return channelIconView;
    }

    public ImageView getEditIconView() {
        return editIconView;
    }

    public ImageView getDoTextImageView() {
        return doTextImageView;
    }

    /**
     * Disabling stashes the current foreground and clears it; enabling restores the stashed one.
     * The null checks make repeated calls with the same value do nothing, so a second disable
     * cannot overwrite the stash with null.
     */
    public void setForegroundEnabled(boolean isEnabled) {
        if (isEnabled && getForeground() == null) {
            setForeground(savedForeground);
        } else if (!isEnabled && getForeground() != null) {
            savedForeground = getForeground();
            setForeground(null);
        }
    }
}
