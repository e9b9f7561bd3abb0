/*
 * Plain holder of an activity's text, an optional button and a list of media attachments.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * Text, button and media of an activity in one language.
 */
public final class InternalActivityContent {
    public String text;
    public InternalButton button;
    public List<InternalMediaContent> attachments;
}
