/*
 * Builds PendingIntents for a single activity or a stack of activities. Both builders send the
 * caller's flags through pendingIntentFlags, so the mutability flag fits the running Android
 * version. Intents are immutable unless the caller passes isMutable = true.
 */
package app.intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory {

    fun getActivities(
        context: Context,
        requestCode: Int,
        intents: Array<Intent>,
        flags: Int,
        isMutable: Boolean = false,
    ): PendingIntent =
        PendingIntent.getActivities(
            context, requestCode, intents, pendingIntentFlags(flags, isMutable),
        )


    fun getActivity(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
        isMutable: Boolean = false,
    ): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode, intent, pendingIntentFlags(flags, isMutable),
        )


    private fun pendingIntentFlags(flags: Int, isMutable: Boolean) = when {
        // From Android S, a PendingIntent must state its mutability, so exactly one of
        // FLAG_MUTABLE or FLAG_IMMUTABLE is added here.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            if (isMutable) {
                flags or PendingIntent.FLAG_MUTABLE
            } else {
                flags or PendingIntent.FLAG_IMMUTABLE
            }
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            // Before S a PendingIntent is mutable unless FLAG_IMMUTABLE is set
            if (isMutable) {
                flags
            } else {
                flags or PendingIntent.FLAG_IMMUTABLE
            }
        }
        else -> {
            // FLAG_IMMUTABLE only exists from API 23, so below M the flags pass through unchanged
            // whatever isMutable says.
            flags
        }
    }
}
