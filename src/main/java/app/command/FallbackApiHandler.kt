package app.command

import com.sendbird.android.exception.SendbirdException

// interface to describe API which can be used in case of failure
internal fun interface FallbackApiHandler {
    /**
     * May throw SendbirdException, so callers must handle the fallback failing too.
     */
    @Throws(SendbirdException::class)
    fun runFallbackApi(): CommandBase
}
