/*
 * Single-constant enum; ANDROID is the only value that exists.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * The platform that the SDK runs on.
 */
public enum Platform {
    ANDROID
}
