/*
 * Builds the driver support screen in Compose. SupportScreen collects the view model's state, runs
 * init once with the activity's locale configuration, and passes the content URL and two flags to
 * Content. Content stacks a one-line title, a web view that takes the remaining height and,
 * optionally, a row of two buttons. Button clicks and back navigation go through a listener
 * created once, whose handlers read the latest state and act on the activity.
 */
package io.cyvenor.tada.driver.ui.setting.support

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlButton
import app.designsystem.component.TadaPartialWebView
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.setting.TadaContactActivity
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import theme.bold
import theme.tadaTextStyle

/**
 * Lays out two equal-width buttons in an 80dp row; only the second button takes the enabled flag,
 * so the first is always clickable.
 */
@Composable
private fun ButtonContainer(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        MvlButton(Modifier.weight(1f), stringResource(R.string.cs_question), TextSize.Large, onClick = onFirstClick)
        Spacer(Modifier.width(12.dp))
        MvlButton(
            Modifier.weight(1f), stringResource(R.string.cs_ask), TextSize.Large, enabled = enabled, onClick = onSecondClick
        )
    }
}

@Composable
private fun ComposeWebView(
    modifier: Modifier = Modifier.fillMaxSize(),
    url: String
) {
    // Holds the WebView instance that TadaPartialWebView hands back; it starts as null, so no page
    // loads until the view has reported itself.
    var webView: WebView? by remember { mutableStateOf(null) }

    // Keyed on both url and webView, so a load happens whichever arrives last, for example a URL
    // delivered by the state after the view already exists; a blank URL is skipped, so nothing
    // loads until a non-blank one is present.
    LaunchedEffect(url, webView) {
        webView?.run {
            if (url.isNotBlank()) {
                loadUrl(url)
            }
        }
    }

    // The error and page-finished callbacks are empty, so load failures are not shown on this
    // screen.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // 웹뷰를 표시할 컴포져블
        TadaPartialWebView(
            updatedWebView = {
                webView = it
            },
            onReceivedError = {},
            onPageFinished = {}
        )
    }
}

@Composable
private fun Content(
    supportContentUrl: String,
    isEnableFeedBack: Boolean,
    isVisibleButtons: Boolean,
    listener: SupportEventListener,
) {
    // The status-bar inset is applied to the whole Scaffold, and the inner paddingValues are
    // applied after the background, so the background colour also fills the padded area.
    Scaffold(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopBar(
                Modifier,
                navIcon = NavIcon.BackNavIcon(),
                onButtonClicked = listener::onNavClick
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.tada_bg))
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 4.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // With maxLines = 1, a caption longer than the screen width is cut to a single
                    // line.
                    Text(
                        text = stringResource(R.string.driver_support_caution),
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorPalette.black,
                        maxLines = 1,
                        style = tadaTextStyle.title1.bold,
                    )
                }
                // weight(1f) gives the web view all the height left after the title and, when
                // shown, the 80dp button row.
                ComposeWebView(Modifier.fillMaxWidth().weight(1f), supportContentUrl)
                // When the flag is false the row is removed entirely and the web view expands into
                // its space.
                if (isVisibleButtons) {
                    ButtonContainer(
                        enabled = isEnableFeedBack,
                        onFirstClick = listener::onClickFaq,
                        onSecondClick = listener::onClickFeedback
                    )
                }
            }
        })
}

@Composable
fun SupportScreen(activity: SupportActivity, viewModel: SupportViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val navigator = activity

    // Kept as a State object rather than a delegated value, so the remembered listener can read
    // state.value at click time and see current URLs.
    val state = viewModel.state.collectAsStateWithLifecycle()

    val listener = rememberSupportScreenEvent(
        object : SupportEventListener {
            override fun onClickFaq() {
                // A blank FAQ URL makes the click do nothing.
                if (state.value.safetyFaqUrl.isBlank()) return
                navigator.startActivity(
                    CustomWebViewActivity.createIntent(
                        context,
                        state.value.safetyFaqUrl,
                        true
                    )
                )
            }

            override fun onClickFeedback() {
                // This only fires when isEnableFeedBack is true, because the button is disabled
                // otherwise.
                navigator.pushActivity(TadaContactActivity::class.java)
            }

            override fun onNavClick() {
                // The soft keyboard is hidden before the activity finishes.
                navigator.hideSoftKeyboard()
                navigator.finish()
            }

        }
    )

    // Keyed on the view model, so init runs on first composition and not on recomposition; it runs
    // again only if a different view model instance is supplied.
    LaunchedEffect(key1 = viewModel) {
        viewModel.init(navigator.appLocaleConfiguration)
    }

    Content(
        supportContentUrl = state.value.supportContentUrl,
        isEnableFeedBack = state.value.isEnableFeedBack,
        isVisibleButtons = state.value.isVisibleButtons,
        listener
    )
}

// Keeps the first listener instance across recompositions.
@Composable
private fun rememberSupportScreenEvent(event: SupportEventListener): SupportEventListener {
    // With no keys, listener objects passed on later compositions are ignored; the handlers stay
    // current only because they read state.value when called rather than capturing values.
    return remember { event }
}
