/*
 * Builds the dialog window's style once per instance from fixed values: a frame, a header, two
 * header buttons, a title style and zero content padding. Every field is set at construction, and
 * each getter returns that same object.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.AnimationStyle;
import im.getsocial.sdk.ui.internal.theme.model.FrameStyle;
import im.getsocial.sdk.ui.internal.theme.model.Insets;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/**
 * The dialog window's style; the default configuration opens it without a transition, over the whole screen,
 * with a blue header holding a back and a close button and a white title.
 */
public final class WindowSpec {
    /**
     * Duplicates Elements' accent value. The two constants are independent, so both must change
     * together to keep the headers alike.
     */
    private static final int ACCENT = 0xFF1E88E5;

    /**
     * Starts as NONE, and no code here changes it.
     */
    private AnimationStyle animationStyle = AnimationStyle.NONE;
    private final FrameStyle frame = new FrameStyle(0x99000000, 0xFFFFFFFF);
    private final HeaderSpec header = new HeaderSpec(ACCENT, 48);
    private final ButtonSpec backButton = headerButton();
    private final ButtonSpec closeButton = headerButton();
    private final TextStyleReference title = new TextStyleReference(TextStyle.WINDOW_TITLE);
    private final Insets contentPadding = new Insets(new SizeValue(0), new SizeValue(0), new SizeValue(0), new SizeValue(0));

    /**
     * Each call creates a new spec, so the back and close buttons are distinct objects. The 48
     * passed to withSize equals the header height of 48 set above.
     */
    private static ButtonSpec headerButton() {
        return new ButtonSpec(null, null, null, null, null, TextStyle.WINDOW_TITLE, 0, 0).withSize(64, 48);
    }

    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }

    public FrameStyle getFrame() {
        return frame;
    }

    public HeaderSpec getHeader() {
        return header;
    }

    public ButtonSpec getBackButton() {
        return backButton;
    }

    public ButtonSpec getCloseButton() {
        return closeButton;
    }

    public TextStyleReference getTitle() {
        return title;
    }

    public Insets getContentPadding() {
        return contentPadding;
    }
}
