/*
 * Draws an FAQ page: a status-bar-padded scaffold with a back button, a bold title, then a web
 * page filling the remaining height. ComposeWebView keeps the WebView instance handed back by
 * TadaPartialWebView in state and only loads the URL after that instance exists. A loading overlay
 * covers the page until it finishes or fails. The back button sends FaqEvent.OnBackClicked to
 * onAction rather than closing anything itself.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.ScrimStyle
import app.designsystem.component.TadaPartialWebView
import app.mvi.ActionHandler
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import theme.bold
import theme.tadaTextStyle

@Composable
fun ComposeWebView(url: String) {
    // Held in state so that setting it recomposes and restarts the effect below with a non-null
    // view.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Starts true; both the finish and the error callback clear it, so a failed page still drops
    // the overlay.
    var isLoading by remember { mutableStateOf(true) }

    // Loads the URL once the WebView has been created
    LaunchedEffect(url, webView) {
        // A blank URL is never loaded.
        if (url.isNotBlank()) {
            // On the first run webView is still null, so nothing loads until updatedWebView stores
            // the view and the effect runs again; a later url change also reloads.
            webView?.loadUrl(url)
        }
    }

    // A transparent scrim, so the spinner overlays the page without darkening it.
    MvlLoadingBox(isLoading, ScrimStyle.Transparent) {
        TadaPartialWebView(
            updatedWebView = {
                webView = it
            },
            onPageFinished = {
                isLoading = false
            },
            onReceivedError = {
                isLoading = false
            },
        )
    }
}

@Composable
internal fun FaqContent(
    title: String,
    url: String?,
    onAction: ActionHandler = ActionHandler.Companion,
) {
    // Status-bar insets are applied to the whole scaffold, so the top bar sits below the status
    // bar.
    Scaffold(
        modifier =
            Modifier.windowInsetsPadding(
                WindowInsets.statusBars,
            ),
        topBar = {
            TopBar(
                modifier = Modifier,
                navIcon = NavIcon.BackNavIcon(),
                onButtonClicked = {
                    onAction(FaqEvent.OnBackClicked)
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .background(colorResource(R.color.colorBackground))
                    .padding(paddingValues)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 4.dp),
                text = title,
                style =
                    tadaTextStyle.title2.bold.copy(
                        fontWeight = FontWeight.W800,
                    ),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // weight(1f) gives this box all column height left after the title and spacer, which
            // is the web view's area.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // With a null url the box stays empty and no WebView is created.
                url?.let {
                    ComposeWebView(it)
                }
            }
        }
    }
}
