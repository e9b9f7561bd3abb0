package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.AnimationStyle;

/** The dialog window's style; the default configuration opens it without a transition. */
public final class WindowSpec {
    private AnimationStyle animationStyle = AnimationStyle.NONE;

    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }
}
