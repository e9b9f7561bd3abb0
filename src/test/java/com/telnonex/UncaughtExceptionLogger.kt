/*
 * Installs, at the start of the run, a default handler that prints an uncaught exception's thread
 * and stack trace and queues the exception for AppTestRunner.
 */
package com.telnonex

import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM the last-resort handler that Android's runtime always has: an exception that
 * no thread catches is logged as a crash, and kept for [AppTestRunner], which fails the test that
 * raised it. Without one, Crashlytics' handler, which hands such an exception on to it, ends the test JVM.
 */
class UncaughtExceptionLogger : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            error.printStackTrace()
            uncaught.add(error)
        }
    }

    companion object {
        /**
         * A concurrent queue, since the handler adds from whichever thread failed while the runner
         * reads from the test thread.
         */
        val uncaught = ConcurrentLinkedQueue<Throwable>()
    }
}
