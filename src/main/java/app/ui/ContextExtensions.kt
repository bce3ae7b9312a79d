/*
 * Context helpers for localized and key-named strings, foreground and lifecycle checks, bitmap
 * resizing, and a blocking fetch of a push instance id. Failures in the string lookup and the id
 * fetch produce an empty string instead of an exception.
 */
package app.ui

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.StringRes
import java.util.Locale
import java.util.concurrent.Executors
import safety.PushClient

/**
 * Get string by [Locale]
 */
fun Context.getString(locale: Locale, @StringRes resId: Int): String {
    // The configuration is copied so the context's own resources keep their locale.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration).getText(resId).toString()
}

fun Context.getStringWithResKey(nameResKey: String): String {
    return try {
        // getIdentifier returns 0 for an unknown key; getString(0) then throws, and the catch
        // turns that into an empty string.
        getString(resources.getIdentifier(nameResKey, "string", packageName))
    } catch (e: Exception) {
        ""
    }
}

/* Context extension to check application status */
fun Context.isForeground(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list counts as not in the foreground.
    val runningAppProcessInfoList = manager.runningAppProcesses ?: return false
    return runningAppProcessInfoList.any {
        // Only a process named exactly like the package matches, so a separate process of the app
        // is not counted.
        it.processName == packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}

fun Context?.isValid(): Boolean {
    if (this == null) return false
    if (this is Activity) {
        // Non-activity contexts are always treated as valid; only an activity can fail the check.
        return !isDestroyed && !isFinishing
    }
    return true
}

fun Context.resizeDrawable(id: Int, width: Int, height: Int): Bitmap {
    // decodeResource needs a bitmap resource; for others it yields null, and scaling then throws.
    // The false filter flag means unfiltered scaling.
    val originBitmap = BitmapFactory.decodeResource(resources, id)
    return Bitmap.createScaledBitmap(originBitmap, width, height, false)
}

fun Context.getMobileServiceId(): String {
    val executor = Executors.newSingleThreadExecutor()

    return try {
        // get() blocks the calling thread until the id arrives. Any failure is logged, and
        // shutdown runs on both paths.
        executor.submit(PushClient.get().getInstanceId(this)).get()
    } catch (e: Exception) {
        e.logException()
        ""
    }.also { executor.shutdown() }
}
