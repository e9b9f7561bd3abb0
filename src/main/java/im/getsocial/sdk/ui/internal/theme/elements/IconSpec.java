/*
 * Groups an icon's backdrop colour, corner radius, up to three asset names and an image aspect
 * ratio into one immutable spec. Ints become ColorValue and SizeValue objects, while asset strings
 * are stored as given, so a null stays null and is returned unchanged.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/** Icons and images: their assets, backdrop, corners and the images' aspect ratio. */
public final class IconSpec {
    private final ColorValue backgroundColor;
    private final SizeValue cornerRadius;
    /**
     * Any of the three asset names may be null, and Elements passes null for all three.
     */
    private final String primaryIconAsset;
    private final String secondaryIconAsset;
    private final String placeholderAsset;
    private final ImageSpec imageSpec;

    public IconSpec(final int backgroundColor, final int cornerRadius, final String primaryIconAsset,
                    final String secondaryIconAsset, final String placeholderAsset, final double aspectRatio) {
        this.backgroundColor = new ColorValue(backgroundColor);
        this.cornerRadius = new SizeValue(cornerRadius);
        this.primaryIconAsset = primaryIconAsset;
        this.secondaryIconAsset = secondaryIconAsset;
        this.placeholderAsset = placeholderAsset;
        // The ratio is wrapped in its own ImageSpec rather than stored directly, so callers reach
        // it through getImageSpec().getAspectRatio().
        this.imageSpec = new ImageSpec(aspectRatio);
    }

    public ColorValue getBackgroundColor() {
        return backgroundColor;
    }

    public SizeValue getCornerRadius() {
        return cornerRadius;
    }

    public String getPrimaryIconAsset() {
        return primaryIconAsset;
    }

    public String getSecondaryIconAsset() {
        return secondaryIconAsset;
    }

    public String getPlaceholderAsset() {
        return placeholderAsset;
    }

    public ImageSpec getImageSpec() {
        return imageSpec;
    }

    /**
     * Its constructor is package-private, so ImageSpec objects are created only within this
     * package, as IconSpec does.
     */
    public static final class ImageSpec {
        private final double aspectRatio;

        ImageSpec(final double aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public double getAspectRatio() {
            return aspectRatio;
        }
    }
}
