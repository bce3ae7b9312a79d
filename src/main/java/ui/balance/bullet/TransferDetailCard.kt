/*
 * Renders a card of bank-transfer details as labelled rows, each with a small copy button that
 * passes that row's value to a caller-supplied callback. TransferDetailCard stacks the account
 * name, account number and bank rows with dividers between them, and adds a phone-number row only
 * when the region is Vietnam. Each row composable keeps its own interaction source and feeds its
 * press state into a spring animation that scales its copy button, so buttons animate
 * independently of one another. The card does no copying itself; what happens to the value is left
 * to onCopyButtonClicked.
 */
package ui.balance.bullet

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import theme.bold
import theme.getTadaTextStyle
import theme.regular

/**
 * configuration may be null. Because the Vietnam check below is a plain equality test, a null
 * value hides the phone row just like any other region. phoneNumber must still be passed, but it
 * is not shown outside Vietnam.
 */
@Composable
fun TransferDetailCard(
    accountName: String,
    accountNumber: String,
    bank: String,
    configuration: RegionConfiguration?,
    phoneNumber: String,
    onCopyButtonClicked: (String) -> Unit
) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.color_F7F7F9))
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 예금 성함
            TransferDetailItem(
                title = stringResource(id = R.string.account_name),
                desc = accountName,
                onCopyButtonClicked = onCopyButtonClicked
            )

            // Dividers sit only between rows, so the last row never has one below it; the 16dp
            // vertical padding sets the space on both sides of each line.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.color_E6E8EC)
            )

            // 계좌번호
            TransferDetailItem(
                title = stringResource(id = R.string.bank_account_number),
                desc = accountNumber,
                onCopyButtonClicked = onCopyButtonClicked
            )

            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.color_E6E8EC)
            )
            // 은행
            TransferDetailItem(
                title = stringResource(id = R.string.bank_name),
                desc = bank,
                onCopyButtonClicked = onCopyButtonClicked
            )

            // The divider lives inside this branch so that, outside Vietnam, the bank row stays
            // last with no trailing divider.
            if (configuration == RegionConfiguration.VIETNAM) {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 16.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.color_E6E8EC)
                )

                TransferPhoneDetailItem(phoneNumber, onCopyButtonClicked)
            }
        }
    }
}

/**
 * desc is both the text shown under the label and the exact string handed to the callback, so
 * whatever formatting the caller puts in desc is what gets copied.
 */
@Composable
fun TransferDetailItem(title: String, desc: String, onCopyButtonClicked: (String) -> Unit) {
    // This same source is passed to clickable on the copy button, which is what lets
    // collectIsPressedAsState see its presses. Remembering it keeps one source across
    // recompositions, so press state is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The target is 0.9 while pressed and 1 after release. The spring animates between them, so
    // even a quick tap shows a brief shrink and rebound.
    val copyScale by animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessMedium),
        label = "Copy button scale"
    )

    // In the copy button's modifier chain, scale comes first, so the whole button is drawn shrunk.
    // clickable comes before the 12dp vertical padding, so that padding enlarges the tappable
    // area, while the grey rounded background is applied after it and covers only the inner label.
    // indication is null, so the scale is the only press feedback. onClick is remembered on the
    // callback and value, so the same lambda is reused until either changes.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width left after the copy button is measured, so
        // long values wrap instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.color_6C7380),
                style = getTadaTextStyle().label3.regular.copy(fontSize = 16.dp.toSp())
            )

            Text(
                text = desc,
                modifier = Modifier.padding(top = 4.dp),
                style = getTadaTextStyle().label1.bold
            )
        }

        // Copy button: shrinks while pressed and hands the shown value to the callback
        Text(
            modifier = Modifier
                .scale(copyScale)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(onCopyButtonClicked, desc) { { onCopyButtonClicked(desc) } }
                )
                .background(Color.Transparent)
                .padding(vertical = 12.dp)
                .background(colorResource(id = R.color.color_E6E8EC), RoundedCornerShape(2.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            text = stringResource(id = R.string.copy),
            style = getTadaTextStyle().label3.regular,
            color = colorResource(id = R.color.copy_button_text),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Uses the same row layout and press animation as TransferDetailItem. Here the label and an
 * explanatory line come from string resources, and only phoneNumber is copied. Its own interaction
 * source means pressing this button never animates the other rows' buttons.
 */
@Composable
fun TransferPhoneDetailItem(phoneNumber: String, onCopyButtonClicked: (String) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val copyScale by animateFloatAsState(
        targetValue = if (isPressed) 0.9f else 1f,
        animationSpec = spring(stiffness = Spring.StiffnessMedium),
        label = "Copy button scale"
    )

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.account_contact),
                color = colorResource(id = R.color.color_6C7380),
                style = getTadaTextStyle().label3.regular.copy(fontSize = 16.dp.toSp())
            )

            // An extra explanatory line between the label and the number. It shares the label's
            // grey colour and the same 16dp size override, but starts from a different base style.
            Text(
                text = stringResource(id = R.string.transfer_phone_detail),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.color_6C7380),
                style = getTadaTextStyle().label5.bold.copy(fontSize = 16.dp.toSp())
            )

            // Unlike desc in TransferDetailItem, which keeps the style's default colour, the
            // number is set in the palette's solid red. The copy button beside this column sends
            // exactly this value.
            Text(
                text = phoneNumber,
                modifier = Modifier.padding(top = 4.dp),
                color = ColorPalette.solidRed,
                style = getTadaTextStyle().label1.bold
            )
        }

        // Copy button: shrinks while pressed and hands the phone number to the callback
        Text(
            modifier = Modifier
                .scale(copyScale)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = remember(onCopyButtonClicked, phoneNumber) { { onCopyButtonClicked(phoneNumber) } }
                )
                .background(Color.Transparent)
                .padding(vertical = 12.dp)
                .background(colorResource(id = R.color.color_E6E8EC), RoundedCornerShape(2.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            text = stringResource(id = R.string.copy),
            style = getTadaTextStyle().label3.regular,
            color = colorResource(id = R.color.copy_button_text),
            textAlign = TextAlign.Center,
            maxLines = 1
        )

    }
}
