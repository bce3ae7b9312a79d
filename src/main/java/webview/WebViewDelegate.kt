/*
 * Connects the WebView client to its host screen. When priorityShouldOverrideUrlLoading returns
 * true, every non-null URL is reported as handled.
 */
package webview

import android.content.Context
import android.webkit.WebView

interface WebViewDelegate {
    var ctx: Context?

    fun webViewLoadUrl(url: String)

    fun priorityShouldOverrideUrlLoading(): Boolean = false

    fun onPageStarted(view: WebView?, url: String?)

    fun onPageFinished(view: WebView?, url: String?)

    fun setUserAgreed()

    fun finishToDown()
}
