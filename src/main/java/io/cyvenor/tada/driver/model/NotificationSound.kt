package io.cyvenor.tada.driver.model

import io.cyvenor.tada.driver.R

/**
 * Ties each selectable notification sound to its raw resource id.
 */
enum class NotificationSound(val sound: Int) {
    Default(R.raw.notification_marimba_default),
    Chime(R.raw.notification_chime),
    SoftRing(R.raw.notification_soft_ring),
    TADA(R.raw.notification_tada),
    DingDing(R.raw.notification_tailor_bell);

    companion object {
        private val map = values().associateBy(NotificationSound::sound)
        /**
         * A null id, or one that matches no constant, falls back to Default, so a stale stored
         * value still yields a sound.
         */
        fun fromInt(sound: Int?) =
            if (sound == null) Default else map[sound] ?: Default
    }
}
