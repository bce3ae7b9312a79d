/*
 * Renders a vertical list of tappable referral rows, one for each enabled ReferralBoxItem.
 * ReferralBoxList drops the disabled items and hands each remaining one to ReferralBox, passing
 * the same onClick down. ReferralBox picks its icon and label from the item's invitee type, can
 * add a reward subtitle and an alert icon, and ends with a right arrow. Tapping anywhere on a row
 * reports that row's item.
 */
package app.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import theme.bold
import theme.tadaColor
import theme.tadaTextStyle
import app.compose.util.throttleClickable

/**
 * Two sample entries, one per invitee type: only the rider entry sets block, so only it would show
 * the alert icon.
 */
private val items = listOf(
    ReferralBoxItem(
        targetInvitee = InviteeType.Rider,
        enabled = true,
        block = true,
        rewardVisible = true
    ),
    ReferralBoxItem(
        targetInvitee = InviteeType.Driver,
        enabled = true,
        block = false,
        rewardVisible = true
    )
)

@Composable
fun ReferralBox(
    item: ReferralBoxItem,
    onClick: (ReferralBoxItem) -> Unit,
) {

    // The when has no else branch, so a new InviteeType value will not compile here until it gets
    // its own icon.
    val heartIcon = when (item.targetInvitee) {
        InviteeType.Rider -> {
            painterResource(R.drawable.img_tada_onboarding_anim_heart_01)
        }
        InviteeType.Driver -> {
            painterResource(R.drawable.bg_circle_grab)
        }
    }

    // The label is chosen by the same invitee type as the icon, and also needs a branch for any
    // new enum value.
    val label = when (item.targetInvitee) {
        InviteeType.Rider -> {
            stringResource(R.string.tada_invite_to_rider)
        }
        InviteeType.Driver -> {
            stringResource(R.string.tada_invite_to_driver)
        }
    }

    // The row is at least 56dp tall and can grow if the text wraps. The whole row is clickable and
    // sends this exact item back to the caller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .throttleClickable(onClick = { onClick(item) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(size = 32.dp),
            painter = heartIcon,
            contentDescription = "heartIcon",
        )
        // With weight 1f the text column fills the width left over, which pushes the alert and
        // arrow icons to the right edge.
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = tadaTextStyle.label3.bold.copy(
                    color = tadaColor.staticBlack
                )
            )
            // The comparison with true shows the reward line only for a true value. False hides
            // it, and so would null if the field is nullable.
            if (item.rewardVisible == true) {
                Text(
                    text = stringResource(R.string.invite_to_reward),
                    style = tadaTextStyle.label4.bold.copy(
                        color = tadaColor.staticBlack.copy(alpha = 0.4f)
                    )
                )
            }
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The alert icon appears only for blocked items. The arrow below is drawn for every
            // row.
            if (item.block == true) {
                Image(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(20.dp),
                    painter = painterResource(R.drawable.tada_circle_alert),
                    contentDescription = "circle_alert",
                )
            }
            Image(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .width(8.dp)
                    .height(16.dp),
                painter = painterResource(R.drawable.arrow_right),
                contentDescription = "arrow_right",
            )
        }
    }
}


@Composable
fun ReferralBoxList(
    referralBoxItems: List<ReferralBoxItem>,
    onClick: (ReferralBoxItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Disabled items are skipped and take no space at all. If nothing is enabled, the column
        // stays empty but is still at least 56dp tall.
        referralBoxItems
            .filter { item: ReferralBoxItem ->
                item.enabled
            }.forEach { item: ReferralBoxItem ->
                ReferralBox(item, onClick)
            }
    }
}
