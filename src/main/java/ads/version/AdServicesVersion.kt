/*
 * Returns SdkExtensions' version for one fixed extension id, or 0 below Android R, where that
 * lookup isn't attempted.
 */
package ads.version

import android.os.Build
import android.os.ext.SdkExtensions

object AdServicesVersion {

    fun version(): Int {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) 0
        else AdServicesExtension.getAdServicesVersion()
    }

    private object AdServicesExtension {
        fun getAdServicesVersion(): Int =
            SdkExtensions.getExtensionVersion(1000000)
    }
}
