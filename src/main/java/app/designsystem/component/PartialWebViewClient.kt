/*
 * Reports WebView page completion and main-frame load failures through two caller-supplied
 * callbacks. It also diverts link navigation away from the WebView. Both
 * `shouldOverrideUrlLoading` overloads feed one helper that builds an intent from the URL scheme
 * and starts it with the stored `Context`. It logs a missing handler app instead of crashing.
 */
package app.designsystem.component

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

/**
 * `context` is used to start activities, so it must stay valid while the WebView can navigate.
 */
class PartialWebViewClient(private val errorAction: () -> Unit, private val finishedAction: () -> Unit, private val context: Context) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs for every finished page, including ones that later reported an error.
        finishedAction()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures reach `errorAction`; a failed image or script inside a loaded
        // page is ignored, so a partially loaded page still shows.
        if (request?.isForMainFrame == true) {
            errorAction()
        }
    }

    // Every non-null URL is handed to an external activity instead of loading inside the WebView.
    private fun launchExternalIntent(url: String?): Boolean =
        when {
            url?.startsWith("mailto:") == true -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(url)
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                true
            }
            // `ACTION_DIAL` only pre-fills the dialer and places no call.
            url?.startsWith("tel:") == true -> {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                true
            }
            url?.startsWith("geo:") == true -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                true
            }
            // Web links such as `https` open in an external app too.
            url != null -> {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
                // Returning `true` tells the WebView the URL was handled, even when no app could
                // open it. The navigation is dropped rather than loaded in place.
                true
            }
            else -> false
        }

    /**
     * Newer Android versions call this overload; a null request or URL gives `false`, letting the
     * WebView load normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val urlString = request?.url?.toString()
        return launchExternalIntent(urlString)
    }

    /**
     * Older Android versions call this String overload; it routes to the same helper so behaviour
     * matches.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = launchExternalIntent(url)
}
