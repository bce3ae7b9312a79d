package app.designsystem.component

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows [htmlString] in a WebView on the metadata's background colour, marked with its language
 * so the text is laid out and hyphenated for that locale.
 */
@Composable
fun MvlHtmlWebView(
    htmlString: String,
    modifier: Modifier = Modifier,
    htmlWebViewMetadata: MvlHtmlWebViewMetadata,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
            }
        },
        update = { webView ->
            webView.setBackgroundColor(htmlWebViewMetadata.backgroundColor)
            val page = "<html lang=\"${htmlWebViewMetadata.language}\"><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
                "<body>$htmlString</body></html>"
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
        },
    )
}
