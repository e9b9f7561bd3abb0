/*
 * Builds one fixed set of style specs per instance: every field is created at construction from
 * the private colour constants and the ASSETS prefix, and each getter returns that same object on
 * every call. Callers read a spec, then drill into its ColorValue, SizeValue or TextStyle. The
 * TextStyle values are only keys; their colours and sizes are held in TextAppearance. The nested
 * Background, Panel and Icon have package-private constructors, so only this package can build
 * them.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;

/**
 * The styled elements of the UI configuration, with the default configuration's values: dark text on light
 * backgrounds, blue accents. Only the row buttons name assets (plain disks in assets/getsocial-ui-internal: the like
 * toggle grey, and blue when liked; "more" dark grey); other images fall back to the callers' blank bitmaps.
 */
public final class Elements {
    /**
     * Colours are ARGB ints, as ColorValue stores them. WHITE and LIGHT_GREY are shared by the
     * background pair, the mask panel and the icon backdrop, so changing one constant restyles all
     * of them.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int LIGHT_GREY = 0xFFF2F2F2;
    private static final int BORDER = 0xFFBDBDBD;
    private static final int HINT = 0xFF9E9E9E;
    /**
     * WindowSpec keeps its own copy of this value, so changing it here recolours the banner and
     * this header but not the dialog window's header.
     */
    private static final int ACCENT = 0xFF1E88E5;
    /**
     * Joined to a file name by plain concatenation, e.g. ASSETS + "more-button.png" gives
     * "getsocial-ui-internal/more-button.png". The trailing slash is what separates folder from
     * file.
     */
    private static final String ASSETS = "getsocial-ui-internal/";

    private final WindowSpec window = new WindowSpec();
    private final Background background = new Background(WHITE, LIGHT_GREY);
    private final Panel banner = new Panel(ACCENT, TextStyle.CAPTION);
    private final Panel maskStyle = new Panel(WHITE, TextStyle.DEFAULT);
    /**
     * All three asset arguments are null. 16.0 / 9.0 is evaluated in double arithmetic, giving
     * about 1.778, whereas 16 / 9 would truncate to 1.
     */
    private final IconSpec iconSpec = new IconSpec(LIGHT_GREY, 4, null, null, null, 16.0 / 9.0);
    /**
     * Each button() call builds a separate ButtonSpec, so the plain buttons share values but not
     * instances.
     */
    private final ButtonSpec primaryButton = button(TextStyle.BUTTON);
    private final ButtonSpec secondaryButton = button(TextStyle.BUTTON);
    private final ButtonSpec tertiaryButton = button(TextStyle.BUTTON);
    private final ButtonSpec iconButton = button(TextStyle.BUTTON);
    /**
     * Action and toggle buttons differ from button(...) only in their asset arguments. Only the
     * toggle names a second asset, in the third position.
     */
    private final ButtonSpec actionButton = new ButtonSpec(ASSETS + "more-button.png", null, null, null, null, TextStyle.BUTTON, 12, 6);
    private final ButtonSpec toggleButton = new ButtonSpec(ASSETS + "like-button.png", null, ASSETS + "like-button.active.png", null, null,
            TextStyle.BUTTON, 12, 6);
    private final ButtonSpec compactButton = button(TextStyle.BUTTON);
    private final TextStyleReference defaultText = new TextStyleReference(TextStyle.DEFAULT);
    private final TextStyleReference subtitle = new TextStyleReference(TextStyle.SUBTITLE);
    private final TextStyleReference bodyText = new TextStyleReference(TextStyle.BODY);
    private final TextStyleReference counterText = new TextStyleReference(TextStyle.COUNTER);
    /**
     * Same style as subtitle, but held in a distinct reference object.
     */
    private final TextStyleReference labelPairText = new TextStyleReference(TextStyle.SUBTITLE);
    private final LabelSpec listItemStyle = new LabelSpec(TextStyle.TITLE, 8, 8);
    /**
     * Built with a null asset, so getTrailingIcon().getAsset() always returns null.
     */
    private final Icon trailingIcon = new Icon(null);
    private final CardStyle inputField = new CardStyle(WHITE, BORDER, HINT, 1, 4, TextStyle.INPUT);
    /**
     * A separate instance from WindowSpec's header, though built from the same values.
     */
    private final HeaderSpec header = new HeaderSpec(ACCENT, 48);
    private final AvatarSpec avatar = new AvatarSpec(18, 0, BORDER, null);

    /**
     * Shared factory for the buttons that name no assets. Only the text style varies, and every
     * caller passes TextStyle.BUTTON.
     */
    private static ButtonSpec button(final TextStyle textStyle) {
        return new ButtonSpec(null, null, null, null, null, textStyle, 12, 6);
    }

    public WindowSpec getWindow() {
        return window;
    }

    public Background getBackground() {
        return background;
    }

    public Panel getBanner() {
        return banner;
    }

    public Panel getMaskStyle() {
        return maskStyle;
    }

    public IconSpec getIconSpec() {
        return iconSpec;
    }

    public ButtonSpec getPrimaryButton() {
        return primaryButton;
    }

    public ButtonSpec getSecondaryButton() {
        return secondaryButton;
    }

    public ButtonSpec getTertiaryButton() {
        return tertiaryButton;
    }

    public ButtonSpec getIconButton() {
        return iconButton;
    }

    public ButtonSpec getActionButton() {
        return actionButton;
    }

    public ButtonSpec getToggleButton() {
        return toggleButton;
    }

    public ButtonSpec getCompactButton() {
        return compactButton;
    }

    public TextStyleReference getDefaultText() {
        return defaultText;
    }

    public TextStyleReference getSubtitle() {
        return subtitle;
    }

    public TextStyleReference getBodyText() {
        return bodyText;
    }

    public TextStyleReference getCounterText() {
        return counterText;
    }

    public TextStyleReference getLabelPairText() {
        return labelPairText;
    }

    public LabelSpec getListItemStyle() {
        return listItemStyle;
    }

    public Icon getTrailingIcon() {
        return trailingIcon;
    }

    public CardStyle getInputField() {
        return inputField;
    }

    public HeaderSpec getHeader() {
        return header;
    }

    public AvatarSpec getAvatar() {
        return avatar;
    }

    /** The screens' two background colours, for alternating rows. */
    public static final class Background {
        private final ColorValue primaryColor;
        private final ColorValue alternateColor;

        /**
         * Each int is wrapped in a new ColorValue here, and the fields never change afterwards.
         */
        Background(final int primaryColor, final int alternateColor) {
            this.primaryColor = new ColorValue(primaryColor);
            this.alternateColor = new ColorValue(alternateColor);
        }

        public ColorValue getPrimaryColor() {
            return primaryColor;
        }

        public ColorValue getAlternateColor() {
            return alternateColor;
        }
    }

    /** A filled area and the style of the text on it. */
    public static final class Panel {
        private final ColorValue backgroundColor;
        private final TextStyle textStyle;

        Panel(final int backgroundColor, final TextStyle textStyle) {
            this.backgroundColor = new ColorValue(backgroundColor);
            this.textStyle = textStyle;
        }

        public ColorValue getBackgroundColor() {
            return backgroundColor;
        }

        public TextStyle getTextStyle() {
            return textStyle;
        }
    }

    /** An icon by its asset name. */
    public static final class Icon {
        private final String asset;

        Icon(final String asset) {
            this.asset = asset;
        }

        public String getAsset() {
            return asset;
        }
    }
}
