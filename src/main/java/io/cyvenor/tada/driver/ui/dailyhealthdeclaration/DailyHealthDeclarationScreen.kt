/*
 * Shows a full-screen daily health declaration that the user must tick a checkbox to acknowledge
 * before confirming. The view model supplies state as a flow, receives user input as
 * DailyHealthDeclarationEvent values through its actions function, and emits one-off effects. The
 * screen only draws state and forwards events; it never changes isChecked itself. A
 * FinishEvent.Finish effect is the only path that sets the activity result and closes the screen.
 * The system back press and the dismiss icon both send OnDismissRequest, so the view model decides
 * what happens when the user leaves.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.badge.BadgeStyle2
import app.badge.IconButtons
import app.badge.TadaSolidButton
import app.designsystem.component.MvlCheckBoxButton
import app.designsystem.component.MvlLoadingBox
import app.mvi.collectAsEffectWithLifecycle
import theme.bold
import theme.regular
import theme.tadaColor
import theme.tadaTextStyle

@Composable
fun DailyHealthDeclarationScreen(
    viewModel: DailyHealthDeclarationViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model's state changes; collection is tied to the lifecycle, so
    // it pauses while the screen is below the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    val context = LocalContext.current
    // The safe cast gives null when the composition's context is not an Activity, and the
    // setResult and finish calls below are then skipped.
    val activity = LocalContext.current as? Activity
    effect.collectAsEffectWithLifecycle(
        block = { result ->
            when (result) {
                is FinishEvent.Finish -> {
                    // Report the declaration result to the calling activity and close it.
                    val data = Intent().apply {
                        // The result code is RESULT_OK in both cases, so callers must read this
                        // extra to tell the two apart. For example, isConfirmed = false still
                        // returns RESULT_OK, but with an Intent that has no extras.
                        if (result.isConfirmed) putExtra("RESULT_SUCCESS", true)
                    }
                    activity?.setResult(Activity.RESULT_OK, data)
                    activity?.finish()
                }
            }
        },
    )

    // Replaces the default back behaviour, so a back press does not finish the activity directly.
    // It sends the same event as the dismiss icon.
    BackHandler { actions(DailyHealthDeclarationEvent.OnDismissRequest) }
    MvlLoadingBox(state.loading) {
        // The outer column pads the status bar inset at the top and splits its height between the
        // scrolling content and the confirm button. This keeps the button outside the scroll area
        // and always visible.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(tadaColor.backgroundNormal)
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight gives the scrolling area all height left over after the button and the
            // bottom spacer. Taller text scrolls inside this area instead of pushing the button
            // off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                ) {
                    // This flexible spacer takes all free width, which pushes the dismiss icon to
                    // the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButtons.Normal(
                        modifier = Modifier.padding(8.dp),
                        painter = painterResource(io.cyvenor.tada.resource.R.drawable.ic_tada_dismiss),
                        color = tadaColor.labelNormal,
                        onClick = { actions(DailyHealthDeclarationEvent.OnDismissRequest) },
                    )
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(io.cyvenor.tada.resource.R.string.daily_health_declaration_title),
                    style = tadaTextStyle.title1.bold,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(io.cyvenor.tada.resource.R.string.daily_health_declaration_body),
                    style = tadaTextStyle.paragraph2.regular,
                    modifier = Modifier
                        .padding(horizontal = 24.dp),
                )
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(24.dp))

                androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
                // The box is controlled by state. A tap only sends the new value, and the tick
                // appears once the view model updates isChecked.
                MvlCheckBoxButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    checked = state.isChecked,
                    text = stringResource(io.cyvenor.tada.resource.R.string.news_detail_dont_show),
                    textStyle = tadaTextStyle.paragraph4.bold,
                    verticalAlignment = Alignment.CenterVertically,
                    onCheckedChange = {
                        actions(DailyHealthDeclarationEvent.OnCheckboxClicked(it))
                    },
                )
            }

            // The button is disabled until the box is checked. The onClick handler also checks
            // state.isChecked again before sending OnConfirmClicked.
            TadaSolidButton.Primary(
                text = stringResource(io.cyvenor.tada.resource.R.string.modal_confirm),
                onClick = {
                    if (state.isChecked) {
                        actions(DailyHealthDeclarationEvent.OnConfirmClicked)
                    }
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                enabled = state.isChecked,
                style = BadgeStyle2.DotStyle,
            )
            // Adds space equal to the navigation bar height so the confirm button is not drawn
            // under the system navigation bar.
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.windowInsetsBottomHeight(
                    WindowInsets.navigationBars,
                ),
            )
        }
    }
}
