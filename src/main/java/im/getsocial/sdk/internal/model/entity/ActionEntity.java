/*
 * Carries an action as a type name with string key-value data.
 */
package im.getsocial.sdk.internal.model.entity;

import java.util.Map;

/**
 * Wire action: its type and data.
 */
public final class ActionEntity {
    public String type;
    public Map<String, String> data;
}
