/*
 * Immutable avatar framing: the int arguments are wrapped once in SizeValue and ColorValue at
 * construction, and the placeholder is kept as an asset name.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/** How avatars are cut and framed, and the asset shown while one loads or when there is none. */
public final class AvatarSpec {
    private final SizeValue cornerRadius;
    private final SizeValue borderWidth;
    private final ColorValue borderColor;
    /**
     * May be null; StyleRegistry.loadBitmap then returns its fallback instead of reading an asset.
     */
    private final String placeholderAsset;

    public AvatarSpec(final int cornerRadius, final int borderWidth, final int borderColor, final String placeholderAsset) {
        this.cornerRadius = new SizeValue(cornerRadius);
        this.borderWidth = new SizeValue(borderWidth);
        this.borderColor = new ColorValue(borderColor);
        this.placeholderAsset = placeholderAsset;
    }

    public SizeValue getCornerRadius() {
        return cornerRadius;
    }

    public SizeValue getBorderWidth() {
        return borderWidth;
    }

    public ColorValue getBorderColor() {
        return borderColor;
    }

    public String getPlaceholderAsset() {
        return placeholderAsset;
    }
}
