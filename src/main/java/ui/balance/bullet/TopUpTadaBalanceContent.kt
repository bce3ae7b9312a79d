/*
 * Renders the body of the balance top-up sheet: a close button with an animated pressed circle, a
 * title, the region name, the transfer details card and a list of instruction bullets chosen by
 * region and by the restricted-hours flag. Every value shown comes from the passed
 * TopUpTadaBalanceUiState, and nothing is kept beyond the remembered press state. Copy and close
 * taps go straight to the caller's callbacks. The close button stays fixed at the top while the
 * rest of the content scrolls below it.
 */
package ui.balance.bullet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState
import theme.NavigationBarSpacer
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun TopUpTadaBalanceContent(
    uiState: TopUpTadaBalanceUiState,
    onCopyButtonClicked: (String) -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    // Remembered so the same source survives recomposition; clickable below reports presses into
    // it, and collectIsPressedAsState reads them back as state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // 0f when released, 1f when pressed; drives the close button's background color
    val pressedFraction by animateFloatAsState(
        targetValue = if (isPressed) 1f else 0f,
        animationSpec = spring(),
        label = "",
    )
    // Blends the two colors by the animated fraction, so 0f gives white, 1f gives light gray and
    // 0.5f, mid-spring, gives the color halfway between them.
    val animatedColor = lerp(Color.White, Color.LightGray, pressedFraction)

    Column(
        modifier = Modifier.background(ColorPalette.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters: clickable comes first so the whole padded area takes taps, the
        // outer padding sits outside the background so the circle covers only the icon plus its
        // inner 10dp, and indication is null so the circle is the only press feedback.
        Image(
            painter = painterResource(id = R.drawable.ic_close_small),
            contentDescription = "Close Button",
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    onCloseButtonClicked()
                }
                .padding(start = 10.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
                .background(color = animatedColor, shape = CircleShape)
                .padding(all = 10.dp),
        )

        // Only this inner column scrolls, which keeps the close button above it in place.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_title),
                style = tadaTextStyle.title1.getBold(),
            )
            Row(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets this column take the row's full remaining width.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_others_available_location),
                        style = tadaTextStyle.label2.getBold(),
                    )
                    Spacer(Modifier.height(4.dp))
                    // Any region other than VIETNAM, not only THAILAND, shows the Thailand label.
                    Text(
                        text = if (uiState.region == RegionConfiguration.VIETNAM) {
                            stringResource(R.string.region_vietnam)
                        } else {
                            stringResource(R.string.region_thailand)
                        },
                        style = tadaTextStyle.paragraph2.getRegular(),
                    )
                }
            }

            TransferDetailCard(
                accountName = uiState.accountName,
                accountNumber = uiState.accountNumber,
                bank = uiState.bankName,
                configuration = uiState.region,
                phoneNumber = uiState.phoneNumber,
                onCopyButtonClicked = onCopyButtonClicked,
            )

            // Rebuilt on every recomposition, and its order is the on-screen order. Vietnam
            // without restricted hours gives five bullets: VN time, the three shared ones and red
            // refund. Thailand gives five: others time, others, the three shared ones. Any other
            // region gives four.
            val bulletItemDataList = mutableListOf<BulletItemData>().apply {
                // The restricted-hours flag outranks region, so when it is set no region-specific
                // time bullet is added. Its text fills one formatted string with another, which is
                // itself formatted with 1.
                if (uiState.showRestrictHourText) {
                    add(BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_time_1, stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_time_2, 1))))
                } else if (uiState.region == RegionConfiguration.VIETNAM) {
                    add(BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_time_vn)))
                } else {
                    add(BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_time_others)))
                }

                // An extra bullet shown only for Thailand, placed after the time bullet.
                if (uiState.region == RegionConfiguration.THAILAND) {
                    add(BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_others)))
                }

                addAll(
                    listOf(
                        BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_same_account)),
                        BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_fake_info_warn)),
                        BulletItemData(text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_mandatory_input)),
                    ),
                )

                // Added last, so the Vietnam refund notice comes after the shared bullets, drawn
                // in red.
                if (uiState.region == RegionConfiguration.VIETNAM) {
                    add(
                        BulletItemData(
                            text = stringResource(R.string.page_wallet_subpage_top_up_tada_balance_bullet_refund),
                            color = ColorPalette.solidRed,
                        ),
                    )
                }
            }

            BulletItems(
                descList = bulletItemDataList,
            )

            // Sits inside the scrolling column, so it scrolls with the bullets.
            NavigationBarSpacer()
        }
    }
}
