package com.telnonex

import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner

/** Robolectric's runner, failing a test when an exception that no thread caught came up while it ran. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun methodBlock(method: FrameworkMethod): Statement {
        val test = super.methodBlock(method)
        return object : Statement() {
            override fun evaluate() {
                UncaughtExceptionLogger.uncaught.clear()
                test.evaluate()
                UncaughtExceptionLogger.uncaught.poll()?.let { throw it }
            }
        }
    }
}
