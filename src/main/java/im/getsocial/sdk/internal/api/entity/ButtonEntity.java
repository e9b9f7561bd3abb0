/*
 * Plain holder of a button's id and title strings; both default to null.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * A notification's button: its id and title.
 */
public final class ButtonEntity {
    public String id;
    public String title;
}
