/*
 * Embeds an Android `WebView` in Compose. `AndroidView` builds the view once through
 * `createWebView`, which sets full-size layout, JavaScript and database storage, and attaches
 * `PartialWebViewClient` with the error and finish callbacks. On each update pass the view is
 * handed to `updatedWebView`, where the caller loads content.
 */
package app.designsystem.component

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TadaPartialWebView(updatedWebView: (WebView) -> Unit, onReceivedError: () -> Unit, onPageFinished: () -> Unit) {
    // The factory runs once per view, so callbacks passed to later recompositions are not wired
    // into the client; `update` runs after creation and again on recomposition.
    AndroidView(
        factory = { context ->
            createWebView(onReceivedError, onPageFinished, context)
        },
        update = {
            updateView(updatedWebView, webView = it)
        },
    )
}

private fun createWebView(onReceivedError: () -> Unit, onPageFinished: () -> Unit, context: Context): WebView {
    return WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        with(settings) {
            javaScriptEnabled = true
            databaseEnabled = true
        }
        isHorizontalFadingEdgeEnabled = false
        isVerticalScrollBarEnabled = false
        // Binds the client to this view's context, so external links start activities from it.
        webViewClient = PartialWebViewClient(onReceivedError, onPageFinished, context)
    }
}

/**
 * The caller gets the live `WebView`, e.g. to call `loadUrl`.
 */
private fun updateView(updatedWebView: (WebView) -> Unit, webView: WebView) {
    updatedWebView.invoke(webView)
}
