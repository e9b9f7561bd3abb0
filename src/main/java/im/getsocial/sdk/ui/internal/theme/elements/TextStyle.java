/*
 * Pure keys: the constants carry no values and are looked up through
 * StyleRegistry.getTextAppearance.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

/** The named text styles of the UI configuration, each with its TextAppearance. */
public enum TextStyle {
    DEFAULT,
    TITLE,
    SUBTITLE,
    CAPTION,
    BODY,
    BUTTON,
    COUNTER,
    INPUT,
    WINDOW_TITLE
}
