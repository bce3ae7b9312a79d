/*
 * Maps a deep link URI's host to an enum constant, each of which builds the SchemeIntent for that
 * host. The companion invoke picks the constant, then callers ask it for getSealedIntent; REDIRECT
 * and TOPUP pass the URI on to DeepLinkIntents for routing by path, while the other constants
 * ignore it.
 */
package io.cyvenor.tada.driver.ui.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.cyvenor.tada.driver.ui.SplashActivity
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.scheme.SchemeIntent.DefaultIntent
import timber.log.Timber

enum class DeepLinkHost (  val hostString: String ){
    DEFAULT(""){
        override fun getSealedIntent(context: Context, uri: Uri?) =
            DefaultIntent(getSplashIntent(context))
    },

    REDIRECT("redirect"){
        override fun getSealedIntent(context: Context, uri: Uri?) = DeepLinkIntents.resolveDeepLink(context, uri)
    },

    LAUNCH("launch"){
        override fun getSealedIntent(context: Context, uri: Uri?) = DefaultIntent(getSplashIntent(context))
    },

    ONLINE("online"){
        override fun getSealedIntent(context: Context, uri: Uri?) =
            DefaultIntent(ReceivingActivity.createIntent(context, tryAutoOnline = true))
    },

    INBOX("inbox") {
        override fun getSealedIntent(context: Context, uri: Uri?)= DefaultIntent(InboxActivity.createIntent(context))
    },

    TOPUP("topup"){
        override fun getSealedIntent(context: Context, uri: Uri?) = DeepLinkIntents.resolveTopUpDeepLink(context, uri)
    };

    abstract fun getSealedIntent(context: Context, uri: Uri?) : SchemeIntent

    companion object {
        fun getSplashIntent(context: Context): Intent = SplashActivity.createIntent(context)

        /**
         * Host matching is exact and case-sensitive; a host not listed here, or a null host, is
         * logged and falls back to DEFAULT, so this never returns null.
         */
        operator fun invoke(uri: Uri): DeepLinkHost {
            val host =  values().find {it.hostString == uri.host }

            if(host == null) {
                Timber.d("Not registered deep link host")
            }

            return host ?: DEFAULT
        }
    }
}
