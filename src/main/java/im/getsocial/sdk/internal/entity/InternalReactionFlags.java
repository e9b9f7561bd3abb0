/*
 * Single-field holder mapping string keys to Boolean values.
 */
package im.getsocial.sdk.internal.entity;

import java.util.Map;

/**
 * A yes/no answer per entity id.
 */
public final class InternalReactionFlags {
    public Map<String, Boolean> flags;
}
