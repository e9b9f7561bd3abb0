/*
 * Wraps each test twice. The outer statement fails an otherwise passing test with the first
 * exception the default handler queued. The inner one runs inside the sandbox and settles the
 * looper after the test body.
 */
package com.telnonex

import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.SandboxTestRunner

/**
 * Robolectric's runner, failing a test when an exception that no thread caught came up while it ran,
 * and letting in the replies still on their way when a test ends (AppRun.settle): after the test's
 * reset they would reach the next test's set-up, which has no application yet to lay text out.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>): SandboxTestRunner.HelperTestRunner =
        object : HelperTestRunner(bootstrappedTestClass) {
            override fun methodBlock(method: FrameworkMethod): Statement {
                val test = super.methodBlock(method)
                return object : Statement() {
                    override fun evaluate() {
                        // settle runs only when the test body returns normally; a failing test
                        // skips it.
                        test.evaluate()
                        // AppRun as the sandbox loads it, with its Android classes
                        val appRun = bootstrappedTestClass.classLoader.loadClass(AppRun::class.java.name)
                        // INSTANCE is the static field that holds a Kotlin object's single
                        // instance.
                        appRun.getMethod("settle").invoke(appRun.getField("INSTANCE").get(null))
                    }
                }
            }
        }

    override fun methodBlock(method: FrameworkMethod): Statement {
        val test = super.methodBlock(method)
        return object : Statement() {
            override fun evaluate() {
                // Cleared first so that an exception left over from an earlier test cannot fail
                // this one.
                UncaughtExceptionLogger.uncaught.clear()
                test.evaluate()
                // Only the first queued exception is thrown.
                UncaughtExceptionLogger.uncaught.poll()?.let { throw it }
            }
        }
    }
}
