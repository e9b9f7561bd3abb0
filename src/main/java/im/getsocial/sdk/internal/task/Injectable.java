package im.getsocial.sdk.internal.task;

/**
 * Marks SDK parts that obtain their components through the EventBus.
 */
public interface Injectable {
}
