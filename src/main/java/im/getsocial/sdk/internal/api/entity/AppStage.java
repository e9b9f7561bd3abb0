/*
 * Two-valued choice between development and production builds.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * Whether the app runs as a development or a production build.
 */
public enum AppStage {
    DEVELOPMENT,
    PRODUCTION
}
