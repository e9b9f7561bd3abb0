/*
 * Holder of two URL strings, image and video, either of which may be null.
 */
package im.getsocial.sdk.internal.entity;

/**
 * One media attachment: an image or a video URL.
 */
public final class InternalMediaContent {
    public String image;
    public String video;
}
