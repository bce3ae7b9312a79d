/*
 * Each call builds a new delegate that registers a result launcher.
 */
package app.bank.display

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.permissionDelegate(): PermissionManager {
    return ActivityPermissionDelegate(this)
}
