/*
 * Plain holder pairing a title string with an action entity.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.model.entity.ActionEntity;

/**
 * An activity's button: title and action.
 */
public final class InternalButton {
    public String title;
    public ActionEntity action;
}
