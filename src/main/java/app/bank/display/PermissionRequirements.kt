/*
 * Central lists of the runtime permissions the app asks for, with each list chosen by SDK level
 * when the object is first loaded.
 */
package app.bank.display

import android.Manifest
import android.os.Build

object PermissionRequirements {

    /**
     * 요청할 필수 권한 목록
     */
    val PERMISSIONS_REQUESTED: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu), so it is
        // requested only on that level and later.
        listOf(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    } else {
        // Below Android 13 only the fine and coarse location pair is requested.
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    /**
     * 카메라 권한
     */
    val PERMISSIONS_CAMERA: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.CAMERA
        )
    } else {
        listOf(
            Manifest.permission.CAMERA
        )
    }

    /**
     * 모든 권한 목록
     */
    val PERMISSIONS_ALL: List<String> = PERMISSIONS_REQUESTED + PERMISSIONS_CAMERA

    /**
     * 백그라운드 위치 권한
     */
    val PERMISSIONS_BACKGROUND_LOCATION: String? = Manifest.permission.ACCESS_BACKGROUND_LOCATION

}
