package imageutil

import android.content.res.Configuration

/**
 * Reads the night-mode bits of a configuration, so image cache keys for resources differ between
 * light and dark themes.
 */
object NightModeUtils {
    /** One of Configuration.UI_MODE_NIGHT_UNDEFINED, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES. */
    fun getNightMode(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
