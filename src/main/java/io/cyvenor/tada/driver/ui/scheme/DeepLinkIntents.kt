/*
 * Turns a deep link URI into the SchemeIntent to launch, choosing the target screen from the URI
 * path and passing query values on. resolveDeepLink serves the REDIRECT host and
 * resolveTopUpDeepLink the TOPUP host; both strip every slash from the path before matching, and
 * in resolveDeepLink an unmatched or missing path ends at the splash screen.
 */
package io.cyvenor.tada.driver.ui.scheme

import android.content.Context
import android.net.Uri
import io.cyvenor.tada.driver.ui.SplashActivity
import io.cyvenor.tada.driver.ui.history.HistoryListActivity
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.scheme.SchemeIntent.DefaultIntent
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity
import io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.CheckTopUpDeeplinkActivity

internal object DeepLinkIntents {
    internal fun resolveDeepLink(context: Context, uri: Uri?): SchemeIntent {
        val tab  = uri?.getQueryParameter("tab")
        val id = uri?.getQueryParameter("id")
        // Every slash is removed, not only the leading one, so "/news/detail" becomes "newsdetail"
        // and matches NEWS_DETAIL; a null URI gives a null path and lands in the else branch.
        val path =uri?.path?.replace("/","")

        return when(DeepLinkPath.fromPath(path)) {
            DeepLinkPath.INBOX -> DefaultIntent(InboxActivity.createIntent(context))
            // The id query value is forwarded as it is and may be null here.
            DeepLinkPath.NEWS_DETAIL -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "news", id)
            )
            DeepLinkPath.DRIVER_MISSIONS -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "driver_missions", id)
            )
            DeepLinkPath.PERSONAL_INFORMATION -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "personal_information")
            )
            DeepLinkPath.WALLET -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "wallet")
            )
            DeepLinkPath.JOB_HISTORY -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "job_history")
            )
            DeepLinkPath.SERVICE_PREFERENCES -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "service_preferences")
            )
            DeepLinkPath.ADVANCED_BOOKING -> DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(context, "advanced_booking")
            )
            // A review needs an id; without one, or when ReviewActivity.createIntent returns null,
            // the return exits the whole function with the splash intent instead of yielding a
            // value for this branch.
            DeepLinkPath.REVIEW -> {
                if(id == null) return DefaultIntent(SplashActivity.createIntent(context))
                else {
                    val intent = ReviewActivity.createIntent(
                            context,
                            from = ReviewSource.DEEPLINK,
                            rideId = id,
                            riderUuid = "DEEPLINK"
                    ) ?: return DefaultIntent(SplashActivity.createIntent(context))

                    DefaultIntent(intent)
                }
            }

            DeepLinkPath.DOCUMENT -> {
                // Documents are keyed by the type_id query value rather than id, which this branch
                // ignores.
                val type = uri?.getQueryParameter("type_id")
                DefaultIntent(
                    ReceivingActivity.createDeeplinkIntent(
                        context,
                        "document",
                        type
                    )
                )
            }

            DeepLinkPath.TUTORIAL -> {
                DefaultIntent(DriverTutorialWelcomeActivity.createDeeplinkIntent(context, id))
            }

            DeepLinkPath.HISTORY -> {
                DefaultIntent(HistoryListActivity.createIntent(context))
            }

            else -> {
                // Reached for a null URI or any path that, after lowercasing, is not in
                // DeepLinkPath.
                DefaultIntent(SplashActivity.createIntent(context))
            }
        }
    }

    /**
     * Only the flag passed to CheckTopUpDeeplinkActivity changes; for example "/result" or
     * "/result/" strip to "result" and give false, while "/pay" gives true.
     */
    internal fun resolveTopUpDeepLink(context: Context, uri: Uri?): SchemeIntent {
        val path = uri?.path?.replace("/","")

        // Only the result path opens the check without the redirect. Any other path, or none,
        // redirects.
        return if(ResultPath.fromPath(path) == ResultPath.RESULT) {
            DefaultIntent(
                CheckTopUpDeeplinkActivity.createIntent(context, checkTopUpRedirectAndGo = false)
            )
        } else {
            DefaultIntent(
                CheckTopUpDeeplinkActivity.createIntent(context, checkTopUpRedirectAndGo = true)
            )
        }

    }
}
