package app.bank.display

import android.Manifest.permission.SCHEDULE_EXACT_ALARM
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kotlin.reflect.KProperty
import logging.Logger

/**
 * Serves both as the permission manager and as its own property delegate, so one instance handles
 * all requests for one activity.
 */
class ActivityPermissionDelegate(val activity: AppCompatActivity) : PermissionManager {
    var callback: PermissionCallback? = null
    /**
     * AndroidX requires this registration before the activity is started, so the delegate must be
     * built during activity creation.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handleResults(it)
        }
    private var pendingRequest = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): ActivityPermissionDelegate {
        return this
    }

    /**
     * This will return true if with all permission having been accepted, otherwise will be false
     * @param permissions list permissions you want to check
     */
    override fun hasPermissions(permissions: List<String>): Boolean {
        // Stops at the first permission that is not granted; an empty list returns true.
        return permissions
            .asSequence()
            .map(this::checkPermission)
            .filter(this::isNonZero)
            .take(1)
            .toList()
            .isEmpty()
    }

    override fun requestAlarmPermission(callback: PermissionCallback) {
        // Below API S nothing happens and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = activity.getSystemService(AlarmManager::class.java)
            if (alarmManager.canScheduleExactAlarms()) {
                callback.onResult(emptySet())
            } else {
                //request permission when it is not allowed
                val intent = Intent(ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                activity.startActivity(intent)
                // Reports the permission as denied as soon as settings open, without waiting for
                // the user's choice.
                callback.onResult(setOf(SCHEDULE_EXACT_ALARM))
            }
        }
    }

    override fun requestBackGroundLocationPermission(callback: PermissionCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            requestPermission(listOfNotNull(PermissionRequirements.PERMISSIONS_BACKGROUND_LOCATION), callback)
        else
            Logger.i("ACCESS_BACKGROUND_LOCATION is available only on API level 29 and above")
    }

    /**
     * This function have same flow with another one requestPermission(permissions: List<String>,
     * callback: PermissionCallback), the differences is permissions parameter type, is Array<String>
     * @param permissions array permissions you want to request
     * @param callback return denied permissions if it is not empty block code in callback will be triggered
     */
    override fun requestPermission(permissions: Array<String>, callback: PermissionCallback) {
        requestPermission(permissions.toList(), callback)
    }

    /**
     * Handle permissions include: send request, handler result
     * @param permissions list permissions you want to request
     * @param callback return denied permissions if it is not empty block code in callback will be triggered
     */
    override fun requestPermission(permissions: List<String>, callback: PermissionCallback) {
        val permissionsArr = permissions.toTypedArray()
        // While a request is in flight, new requests are dropped and their callbacks are never
        // called.
        if (pendingRequest) {
            return
        }
        pendingRequest = true
        // The callback is kept until the next request; a null callback leaves the results
        // unreported.
        this.callback = callback
        permissionLauncher.launch(permissionsArr)
    }

    /**
     * This will return true if with all permission having been accepted, otherwise will be false
     * @param permissions array permissions you want to check
     */

    override fun hasPermissions(vararg permissions: String): Boolean = hasPermissions(permissions.toList())

    private fun checkPermission(it: String) = ContextCompat.checkSelfPermission(activity, it)

    private fun isNonZero(it: Int) = it != PackageManager.PERMISSION_GRANTED

    private fun handleResults(it: Map<String, Boolean>) {
        // Cleared before notifying so the callback can start another request.
        pendingRequest = false
        // Only entries with a false value count as denied; an empty set means all were granted.
        val deniedPermissions = it.filterNot { it.value }.keys
        callback?.onResult(deniedPermissions)
    }

}
