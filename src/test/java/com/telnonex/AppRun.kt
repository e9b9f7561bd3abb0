package com.telnonex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs screens as the app joins them: from the launcher, one started activity after another. */
object AppRun {

    /** One local backend for the whole run, since the app reads its address once (app.config.BackendHosts). */
    val backend: BackendServer by lazy {
        retrofitOnMainThread()
        BackendServer.start(0).useForApp()
    }

    /**
     * Retrofit posts its callbacks to the main thread only where it sees Android's VM; on the
     * test JVM it is told so once, before its platform is first read (so tests reach the backend
     * through [backend]).
     */
    private fun retrofitOnMainThread() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, AppRun::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    fun launch(): SplashActivity {
        backend
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper, while replies from the local backend arrive, until activity starts another. */
    fun startedBy(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) return shadowOf(activity).nextStartedActivity
            Thread.sleep(50)
        }
        return null
    }

    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = startedBy(from)!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
