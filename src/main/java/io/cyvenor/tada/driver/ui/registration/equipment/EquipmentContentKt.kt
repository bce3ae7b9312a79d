/*
 * Draws the vehicle equipment registration screen from an EquipmentState and reports each user
 * action as an EquipmentEvent through the given ActionHandler. The screen keeps no state of its
 * own: a checkbox or radio button shows only what uiState holds, and it changes only once the
 * handler supplies a new state. Scrollable content sits in a Column inside a Box, and a save
 * button is layered over the bottom of that Box. Everything is wrapped in a loading box driven by
 * uiState.loading, and a rejection banner appears only when a rejected reason is present.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.DividerThickness
import app.badge.TadaDivider
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlCheckBox
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlRadioButton
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import io.cyvenor.tada.driver.ui.registration.DescriptionList
import io.cyvenor.tada.driver.ui.registration.MvlBannerAlertCard
import app.models.CarBrand
import app.mvi.ActionHandler
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle
import app.ui.brandType

/**
 * Stateless and safe to recompose at any time. Every value comes from uiState, and every
 * interaction goes out through onEvent, which defaults to the ActionHandler object itself.
 */
@Composable
fun EquipmentContent(uiState: EquipmentState, onEvent: ActionHandler = ActionHandler) {
    // The brand name string is resolved first and passed as the format argument of the option
    // description.
    val mvlOptionDescription =
        stringResource(R.string.mvl_option_description, stringResource(R.string.brand_name))
    MvlLoadingBox(showLoading = uiState.loading) {
        // Status bar insets are applied as padding here, so the top bar starts below the status
        // bar.
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
            topBar = {
                TopBar(
                    modifier = Modifier,
                    navIcon = NavIcon.BackNavIcon(),
                ) { onEvent(EquipmentEvent.OnBackClicked) }
            }
        ) {
            // Children of a Box are drawn in order, so the save button box declared after the
            // Column is drawn over the scrolling content. Padding by the scaffold's content
            // padding keeps both below the top bar.
            Box(
                modifier = Modifier.fillMaxSize().padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                // The whole form scrolls as one column. The remembered scroll state keeps its
                // position across recompositions.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = uiState.title,
                        style = tadaTextStyle.title1.bold
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // With an empty rejected reason, both the banner and its 16dp spacer are left
                    // out, so the description follows the 24dp spacer directly.
                    if (uiState.rejectedReason.isNotEmpty()) {
                        MvlBannerAlertCard(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = stringResource(
                                when (brandType) {
                                    CarBrand.Tada -> R.string.tada_information_update_needed
                                    CarBrand.Coop -> R.string.mvl_information_update_needed
                                }
                            ),
                            body = uiState.rejectedReason,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = mvlOptionDescription,
                        style = tadaTextStyle.label1.bold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    DescriptionList(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        list = uiState.seatDescriptionList
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The checkbox passes its requested new value straight into the event. The box
                    // only changes after the handler updates isChildSeatChecked.
                    MvlCheckBox(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        checked = uiState.isChildSeatChecked,
                        text = stringResource(R.string.available_child_seats),
                        onCheckedChange = { onEvent(EquipmentEvent.OnCarSeatCheckChanged(it)) }
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    MvlCheckBox(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        checked = uiState.isBoosterSeatChecked,
                        text = stringResource(R.string.available_booster_seats),
                        onCheckedChange = { onEvent(EquipmentEvent.OnBoosterSeatCheckChanged(it)) }
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                    // The divider separates the seat options above from the wheelchair space
                    // section below, with 24dp on each side.
                    TadaDivider.Horizontal(thickness = DividerThickness.ThinThickness)
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.wheelchair_space),
                        style = tadaTextStyle.label1.bold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    DescriptionList(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        list = uiState.wheelchairSpaceDescriptionList
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The two radio buttons share one value. Comparing it with true and with false
                    // means any other value, such as null if the state allows it, leaves both
                    // buttons unselected.
                    MvlRadioButton(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        checked = uiState.isWheelchairSpaceChecked == true,
                        text = stringResource(R.string.available),
                        onClick = {onEvent(EquipmentEvent.OnWheelchairSpaceCheckChanged(true))}
                    )
                    MvlRadioButton(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        checked = uiState.isWheelchairSpaceChecked == false,
                        text = stringResource(R.string.not_available),
                        onClick = {onEvent(EquipmentEvent.OnWheelchairSpaceCheckChanged(false))}
                    )
                    // This hint shows no matter which wheelchair option is chosen.
                    Text(
                        modifier = Modifier.padding(start = 64.dp, end = 24.dp),
                        text = stringResource(R.string.if_available_please_connect_with_your_dealer),
                        style = tadaTextStyle.label3.regular
                            .copy(color = ColorPalette.gray600)
                    )
                    // spacer for button height
                    Spacer(modifier = Modifier.height(80.dp))
                }

                // A white, full-width box anchored to the bottom edge hides content that scrolls
                // underneath the button. The 80dp spacer at the end of the Column lets the last
                // text scroll clear of it.
                Box(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(
                        ColorPalette.white
                    ), contentAlignment = Alignment.TopStart
                ) {
                    // The save event carries no data, so the handler must rely on the selections
                    // it already holds from the earlier check and radio events.
                    MvlButton(
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                            .padding(16.dp),
                        text = stringResource(R.string.save_2),
                        size = TextSize.Large,
                        variant = ButtonVariant.Primary,
                        onClick = { onEvent(EquipmentEvent.OnSaveClicked) }
                    )
                }
            }
        }
    }

}
