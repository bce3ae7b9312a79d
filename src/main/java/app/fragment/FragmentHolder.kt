/*
 * Wraps exactly one fragment, either an AndroidX support fragment or a platform fragment, with the
 * other field left null. Callers can then reach the host activity and launch activities for
 * results without checking which kind they hold.
 */
package app.fragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Holds a fragment instance (support or native) for activity lookup
 * and provides its activity and startActivityForResult.
 */
internal class FragmentHolder {
    val supportFragment: Fragment?
    val nativeFragment: android.app.Fragment?

    constructor(fragment: Fragment) {
        supportFragment = fragment
        nativeFragment = null
    }

    constructor(fragment: android.app.Fragment) {
        supportFragment = null
        nativeFragment = fragment
    }

    val activity: Activity?
        get() = supportFragment?.activity ?: nativeFragment?.activity

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        // A set support fragment yields a non-null Unit here, so the elvis branch only runs when
        // the holder wraps a platform fragment.
        supportFragment?.startActivityForResult(intent, requestCode)
                ?: nativeFragment?.startActivityForResult(intent, requestCode)
    }
}
