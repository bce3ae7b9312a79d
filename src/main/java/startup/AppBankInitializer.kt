package startup

import android.app.Application

/**
 * Start-up hook that the application calls in onCreate. The code gives it nothing to set up, so it
 * does no work.
 */
object AppBankInitializer {

    fun init(application: Application) = Unit
}
