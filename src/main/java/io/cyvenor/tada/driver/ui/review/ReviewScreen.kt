/*
 * Draws the review screen from a ReviewUiState snapshot: a loading box wraps a Scaffold whose top
 * bar is picked from the state's visibility flags and whose body is delegated to
 * ReviewScreenContent. User input leaves only through ReviewActions or the onBackPressed callback,
 * so the caller owns every state change and this function stays a pure rendering of the state it
 * is given.
 */
package io.cyvenor.tada.driver.ui.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.designsystem.component.MvlLoadingBox
import app.compose.util.noRippleClickable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle

@Composable
fun ReviewScreen(state: ReviewUiState, actions: ReviewActions, onBackPressed: () -> Unit) {
    // The loading flag is passed to the box that wraps the whole scaffold, top bar included,
    // rather than only the content area.
    MvlLoadingBox(state.isLoading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                when {
                    // Back takes priority over skip: when both flags are true only the back TopBar
                    // appears, and when neither is true the top bar slot stays empty.
                    state.isBackButtonVisible -> {
                        TopBar(
                            modifier = Modifier,
                            navIcon = NavIcon.SecondaryNavIcon(),
                            onButtonClicked = onBackPressed
                        )
                    }

                    state.isSkipButtonVisible -> {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Skip is underlined gray text pushed to the right edge by the End
                            // arrangement; padding comes before the click modifier, so only the
                            // text itself responds, and a tap calls actions.onSkipClicked.
                            Text(
                                text = stringResource(id = R.string.skip),
                                style = tadaTextStyle.label2.regular,
                                color = ColorPalette.gray600,
                                textAlign = TextAlign.Right,
                                textDecoration = TextDecoration.Underline,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 20.dp)
                                    .noRippleClickable { actions.onSkipClicked() }
                            )
                        }
                    }
                }
            },
            content = { innerPadding ->
                ReviewScreenContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(innerPadding),
                    state = state,
                    actions = actions,
                )
            }
        )
    }
}
