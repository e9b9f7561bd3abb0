/*
 * Tasks are ready by default; an implementation overrides isReady to make a task wait.
 */
package im.getsocial.sdk.internal.task;

/**
 * A unit of SDK work; isReady tells whether it can run now.
 */
public interface Task {
    default boolean isReady() {
        return true;
    }
}
