/*
 * Builds StateListDrawables from named assets loaded through StyleRegistry and sets them as the
 * button's background and leading icon. setAssets and setAssetStates go through states(), which
 * loads each name with load() and gives up when the normal image is missing; setBitmaps takes
 * ready bitmaps instead. Text colour and scaled size come from a TextAppearance.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.TextAppearance;

/**
 * The UI's button, styled from the configuration's button specs: a background and an icon, each with a
 * pressed state, loaded by asset name. Without an asset the button keeps its own background.
 */
public class AssetButton extends Button {
    public AssetButton(final Context context) {
        super(context);
    }

    public AssetButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssets(final String backgroundAsset, final String iconAsset) {
        // Uses the same asset for both states, so pressing shows no visual change.
        setAssetStates(backgroundAsset, backgroundAsset, iconAsset, iconAsset);
    }

    public void setAssetStates(final String backgroundAsset, final String pressedBackgroundAsset,
                               final String iconAsset, final String pressedIconAsset) {
        final Drawable background = states(backgroundAsset, pressedBackgroundAsset);
        // A null result means the normal asset did not load, so the current background is left as
        // it is.
        if (background != null) {
            setBackground(background);
        }
        final Drawable icon = states(iconAsset, pressedIconAsset);
        if (icon != null) {
            // The icon goes in the left slot, sized to its own intrinsic bounds.
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * The background from two images: the normal one and the one while pressed.
     */
    public void setBitmaps(final Bitmap normal, final Bitmap pressed) {
        final StateListDrawable states = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first state set that matches, and the empty
        // set matches everything, so the pressed entry must be added first.
        states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(getResources(), pressed));
        states.addState(new int[]{}, new BitmapDrawable(getResources(), normal));
        setBackground(states);
    }

    public void applyTextAppearance(final TextAppearance textAppearance) {
        setTextColor(textAppearance.getTextColor().getArgb());
        // The size is scaled first and then applied in SP units.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, StyleRegistry.getInstance().scaleTextSize(textAppearance.getTextSize()));
    }

    public void setContentPadding(final int horizontal, final int vertical) {
        // Values go straight to setPadding, so they are pixels. The same horizontal value is used
        // on the left and the right.
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    private Drawable states(final String normalAsset, final String pressedAsset) {
        final Drawable normal = load(normalAsset);
        if (normal == null) {
            return null;
        }
        final Drawable pressed = load(pressedAsset);
        final StateListDrawable states = new StateListDrawable();
        // A missing pressed asset falls back to the normal drawable, so the button still draws
        // while pressed.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed == null ? normal : pressed);
        states.addState(new int[0], normal);
        return states;
    }

    private Drawable load(final String asset) {
        final Bitmap bitmap = StyleRegistry.getInstance().loadBitmap(getContext(), asset, null);
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }
}
