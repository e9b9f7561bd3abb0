/*
 * Runs the task at once, on the caller's thread, before returning.
 */
package im.getsocial.sdk.internal.async.execution;

public final class TaskRunners {
    public static void runTask(Runnable task) {
        task.run();
    }
}
