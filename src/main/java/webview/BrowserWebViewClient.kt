/*
 * Routes WebView navigation and downloads for an embedded browser. Both shouldOverrideUrlLoading
 * overloads lead into handleUrl, which either acts on the URL itself and returns true, or returns
 * false so the WebView loads it. Acting on a URL can mean closing the screen, ending the process,
 * launching another app or loading a fallback page. Page start and finish events go to the
 * WebViewDelegate after the default handling. Downloads are queued with the system DownloadManager
 * using the WebView's cookies and user agent. The delegate's nullable ctx is read on each call,
 * and no app is launched and no download queued while it is null.
 */
package webview

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.bank.display.showToast
import app.extension.UriScheme
import app.extension.isDownloadAvailable
import app.extension.isHostEqualsTo
import app.extension.isManagedDomain
import app.extension.tryOpenApp
import app.extension.tryOpenGooglePlayStore
import app.extension.tryOpenUrl
import logging.Logger
import kotlin.system.exitProcess

class BrowserWebViewClient(
        private val delegate: WebViewDelegate,
) : WebViewClient() , DownloadListener {

    private fun buildDownloadRequest(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimetype: String?,
    ): DownloadManager.Request {
        var mime = mimetype

        // Any URL containing this receipt-export path is forced to a PDF type, whatever the server
        // reported. Because the same value feeds guessFileName, it also steers the extension of
        // the saved file name.
        if (url.contains("ababank.com/export/receipt/pdf")) {
            mime = "application/pdf"
        }

        return DownloadManager.Request(Uri.parse(url)).apply {
            setMimeType(mime)
            // Copies the WebView's cookies for this URL so that DownloadManager, which fetches
            // outside the WebView, sends the same cookies. The user agent is copied the same way.
            addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
            addRequestHeader("User-Agent", userAgent)
            setDescription("Downloading file...")
            setTitle(URLUtil.guessFileName(url, contentDisposition, mime))
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Title and destination use the same guessed name, so the notification names the file
            // saved in the public Downloads folder.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mime)
            )
        }
    }

    /**
     * Returns true when the URL was consumed here or must not load, and false when the WebView
     * should load it itself. A null URL is always left to the WebView.
     */
    private fun handleUrl(url: String?, ctx: Context?): Boolean {
        if (url != null) {
            // Without a context, or when the delegate takes priority, the URL is still reported as handled.
            if (ctx != null && !delegate.priorityShouldOverrideUrlLoading()) {
                if (url.startsWith("example-app://", ignoreCase = true)) {
                    val uri = Uri.parse(url)

                    // The two close hosts need an Activity and return false for any other Context.
                    // Hosts not listed here fall through to the generic ACTION_VIEW launch below.
                    when (uri.host) {
                        "close_webview_agree" -> {
                            if (ctx is Activity) {
                                // The agreement is recorded before finishToDown runs, so it is set
                                // before the screen closes.
                                delegate.setUserAgreed()
                                delegate.finishToDown()
                                return true
                            } else {
                                return false
                            }
                        }
                        "close_webview" -> {
                            if (ctx is Activity) {
                                delegate.finishToDown()
                                return true
                            } else {
                                return false
                            }
                        }
                        "close_app" -> {
                            if (ctx is Activity) {
                                ctx.moveTaskToBack(true)
                            }

                            // Sends the task to the back, then ends the process. This branch never
                            // returns normally.
                            android.os.Process.killProcess(android.os.Process.myPid())
                            exitProcess(1)
                        }
                    }

                    try {
                        if (ctx is Activity) {
                            ctx.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } else {
                            return false
                        }
                    } catch (e: Exception) {
                        // A failed launch is only logged, and the URL still counts as handled, so
                        // the WebView does not load it either.
                        Logger.e(e)
                    }
                } else {
                    // Schemes not listed fall to the last branch. There, managed domains return
                    // false and load in the WebView, and any other URL goes to an external viewer
                    // and counts as handled only if tryOpenUrl reports success.
                    when (val scheme = UriScheme.fromUrl(url)) {
                        UriScheme.Intent -> {
                            // handle schemas that do not start with 'http://' or 'https://' such as
                            // `intent://` for launching external apps.

                            try {
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                // Adding BROWSABLE and clearing component and selector leaves only
                                // implicit resolution, so the page cannot aim the intent at a
                                // named component.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                val packageName = intent.getPackage()

                                if (packageName != null) {
                                    // An app counts as installed only if the package manager gives
                                    // it a launch intent.
                                    val hasApp = ctx.packageManager.getLaunchIntentForPackage(packageName) != null

                                    // If the app is present it is started. Otherwise the
                                    // browser_fallback_url extra is loaded in the WebView, and
                                    // only when that extra is missing is the store opened for the
                                    // package.
                                    intent.getStringExtra("browser_fallback_url").let { fallback ->
                                        if (hasApp) {
                                            ctx.startActivity(intent)
                                        } else if (fallback == null) {
                                            ctx.tryOpenGooglePlayStore(packageName)
                                            return false
                                        } else {
                                            delegate.webViewLoadUrl(fallback)
                                        }
                                    }
                                } else {
                                    // An intent without a package is not launched, and false hands
                                    // the URL back to the WebView.
                                    return false
                                }
                            } catch (e: Exception) {
                                Logger.e(e)
                                return false
                            }
                        }
                        // For these schemes the helper's own result becomes the return value.
                        UriScheme.Market -> return ctx.tryOpenUrl(url, Intent.ACTION_VIEW)
                        UriScheme.Telegram -> return ctx.tryOpenApp(url, scheme.scheme)
                        // This scheme goes to the named package only when isHostEqualsTo accepts
                        // the host. Any other host is left to the WebView.
                        UriScheme.Aba -> return if (Uri.parse(url).isHostEqualsTo("ababank.com")) {
                            ctx.tryOpenApp(url, "com.paygo24.ibank")
                        } else {
                            false
                        }
                        UriScheme.MailTo -> return ctx.tryOpenUrl(url, Intent.ACTION_SENDTO)
                        UriScheme.Tel -> return ctx.tryOpenUrl(url, Intent.ACTION_DIAL)
                        UriScheme.Geo -> return ctx.tryOpenUrl(url, Intent.ACTION_VIEW)
                        else -> return !isManagedDomain(url)
                                && ctx.tryOpenUrl(url, Intent.ACTION_VIEW)
                    }
                }
            }

            return true
        }

        return false
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long,
    ) {
        // Each guard returns silently: when there is no context, when isDownloadAvailable rejects
        // the URL, or when no DownloadManager service exists.
        val ctx = delegate.ctx ?: return

        if (!isDownloadAvailable(url)) {
            return
        }

        val dm = ContextCompat.getSystemService(ctx, DownloadManager::class.java) ?: return
        dm.enqueue(buildDownloadRequest(url, userAgent, contentDisposition, mimeType))

        // The toast is shown only after the request has been enqueued.
        ctx.showToast("Downloading File", Toast.LENGTH_LONG)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Default handling runs before the delegate is told.
        super.onPageFinished(view, url)
        delegate.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        delegate.onPageStarted(view, url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Only the default behaviour runs, which cancels the load on a certificate error.
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The newer overload reads the URL from the request. Both overloads share handleUrl, so
        // behaviour is the same on every API level.
        return handleUrl(request?.url?.toString(), delegate.ctx)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(url, delegate.ctx)
    }
}
