/*
 * Decides whether the location foreground service may run. Below API 34 it always answers true.
 * From API 34 it needs FOREGROUND_SERVICE_LOCATION plus fine or coarse location, and logs each
 * permission that is missing. Background location is only logged and never changes the result.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import logging.Logger

/**
 * Coarse location counts only from API 29 on. Below that, only fine location sets the flag, though
 * the function returns true there anyway.
 */
fun hasLocationPermissions(context: Context): Boolean {
    // 정확한 위치 또는 대략적인 위치 권한
    var fineOrCoarseGranted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED)
    val backgroundGranted =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    val granted: Boolean

    // Android 14(API 34) 미만에서는 항상 허용으로 본다
    // API 34 이상에서는 FOREGROUND_SERVICE_LOCATION 권한과 정확/대략 위치 권한이 필요하다
    // 백그라운드 위치 권한은 로그만 남긴다
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return true
    } else {
        val foregroundServiceLocationGranted: Boolean
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // api(34) 부터 추가된 권한
            foregroundServiceLocationGranted = true
        } else {
            // 권한 없음
            foregroundServiceLocationGranted = false
            Logger.d("__LUS: No ForegroundServiceLocation Permission")
        }

        if (!fineOrCoarseGranted) {
            Logger.d("__LUS: No FineOrCoarseLocation Permission")
        }
        if (!backgroundGranted) {
            Logger.d("__LUS: No BackgroundLocation Permission")
        }
        // Example on API 34: coarse granted, FOREGROUND_SERVICE_LOCATION granted and background
        // denied gives true, with one log line for background.
        granted = (foregroundServiceLocationGranted && fineOrCoarseGranted)
    }

    return granted
}
