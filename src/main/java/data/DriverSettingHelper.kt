package data

import android.app.Activity
import app.bank.display.PreferenceStore

/**
 * Settings helper of the home map, made with the host screen and the driver's preferences.
 */
class DriverSettingHelper(
    private val activity: Activity,
    private val preference: PreferenceStore,
)
