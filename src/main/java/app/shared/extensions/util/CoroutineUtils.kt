/*
 * Object of a LiveData combiner and an installed-package check; neither helper uses coroutines.
 */
package app.shared.extensions.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The helpers the profile screen reaches as CoroutineUtils.x from this package (the shared ones stand in
 * app.utils.CoroutineUtils).
 */
object CoroutineUtils {

    /**
     * Emits combine(first, second) on every change of either source, once both have emitted at least once.
     */
    fun <A, B, R> combineLiveData(first: LiveData<A>, second: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
        // MediatorLiveData observes its sources only while it has an active observer, so nothing
        // is combined before the result is observed.
        val result = MediatorLiveData<R>()
        // These flags track emission, not null, so a source that emitted null still counts as set.
        var firstSet = false
        var secondSet = false
        result.addSource(first) {
            firstSet = true
            // The other value is read directly from its source, so combine must accept nulls.
            if (secondSet) result.value = combine(it, second.value)
        }
        result.addSource(second) {
            secondSet = true
            if (firstSet) result.value = combine(first.value, it)
        }
        return result
    }

    /** True when an app with this package name is installed. */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Flags 0 requests basic info; an unknown package throws NameNotFoundException, mapped
            // to false below.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
