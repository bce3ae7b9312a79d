/*
 * Asks for one runtime permission, fine location by default, under request code 100, and runs a
 * callback when the matching result grants it.
 */
package app.bank.display

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.app.ActivityCompat.requestPermissions

object PermissionRequester {

    fun reqPermission(activity: Activity?, permission: String = ACCESS_FINE_LOCATION) {
        activity?.let {
            requestPermissions(it, arrayOf(permission), 100)
        }
    }

    fun reqPermissionResult(requestCode: Int, grantResults: IntArray, resultAction: (() -> Unit)?) {
        // Only the first result is read, since reqPermission asks for one permission.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
            resultAction?.invoke()
        }
    }
}
