/*
 * Declares one method that takes a Runnable to be run.
 */
package im.getsocial.sdk.internal.async.execution;

/**
 * Runs a task. Bound by CoreModules; nothing in the SDK copy looks it up.
 */
public interface TaskRunner {
    void runTask(Runnable task);
}
