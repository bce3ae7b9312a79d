package com.sendbird.android.internal.user

import android.os.Build

/**
 * The device details sent with a push token: who made the device and which Android it runs. A new
 * instance reads the current device; two instances are equal when the details are.
 */
internal data class PushDeviceInfo(
    val manufacturer: String = Build.MANUFACTURER ?: "",
    val osVersion: String = Build.VERSION.RELEASE ?: ""
)
