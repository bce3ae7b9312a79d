/*
 * Draws the accident guidelines page with no state of its own. Both taps go to the given action
 * handler as HelpLineEvent values, so whatever handles OnBackClicked and OnReportClicked decides
 * what happens next.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mvi.ActionHandler
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.faqscreen.ComposeWebView
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar

/**
 * The accident guidelines page: the guidelines web page under a top bar, and the button that
 * reports an accident (through the confirmation dialog).
 */
@Composable
fun AccidentGuidelinesContent(
    url: String?,
    actions: ActionHandler = ActionHandler,
) {
    // The status bar inset is applied to the Scaffold. The Scaffold's padding values then go to
    // the column, so the content starts below the top bar.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopBar(
                modifier = Modifier,
                navIcon = NavIcon.BackNavIcon(),
                onButtonClicked = { actions(HelpLineEvent.OnBackClicked) },
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // Weight 1f gives the web view all the height left once the button is measured, so the
            // button stays at the bottom whatever the page length.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // A null url is passed on as an empty string, and the web view is still composed.
                ComposeWebView(url.orEmpty())
            }
            Button(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onClick = { actions(HelpLineEvent.OnReportClicked) },
            ) {
                Text(stringResource(R.string.tada_involved))
            }
        }
    }
}
