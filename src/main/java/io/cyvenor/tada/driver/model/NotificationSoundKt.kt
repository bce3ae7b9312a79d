/*
 * Extension helpers that give a sound its localized display name and pass the right raw resource
 * id to getSoundUri.
 */
@file:JvmName("NotificationSoundKt")

package io.cyvenor.tada.driver.model

import android.content.Context
import app.ui.getSoundUri
import io.cyvenor.tada.driver.R

fun NotificationSound.getName(context: Context) = when (this) {
    NotificationSound.Default -> context.getString(R.string.setting_notification_sound_default)
    NotificationSound.Chime -> context.getString(R.string.setting_notification_sound_chime)
    NotificationSound.SoftRing -> context.getString(R.string.setting_notification_sound_soft_ring)
    NotificationSound.TADA -> context.getString(R.string.setting_notification_sound_tada)
    NotificationSound.DingDing -> context.getString(R.string.setting_notification_sound_dingding)
}

/**
 * Region defaults to null, which never equals the Vietnam code, so Chime keeps its usual file
 * unless a region is passed. Every other sound ignores region.
 */
fun NotificationSound.toUri(packageName: String, region: String? = null) =
    getSoundUri(if (this == NotificationSound.Chime && region == RegionConfiguration.VIETNAM.code)
    // 베트남 지역의 Chime 은 별도 음원 사용
        R.raw.notification_chime_vn else sound
    , packageName)
