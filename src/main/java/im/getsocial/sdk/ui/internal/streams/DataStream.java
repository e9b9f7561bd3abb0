package im.getsocial.sdk.ui.internal.streams;

/**
 * The values that a screen's input publishes for its presenter: the hashtags and the mentions being typed.
 * Nothing in the build reads one yet.
 */
public final class DataStream<T> {
}
