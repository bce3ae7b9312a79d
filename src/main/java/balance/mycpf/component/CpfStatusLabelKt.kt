/*
 * Shows a full-width coloured banner for a past month's finalized or pending state, and draws
 * nothing for the current month. PreviousCPFStatusLabel resolves the background, text and optional
 * icon through three private when-lookups over CpfMonthStatus. Each lookup returns null for
 * CurrentMonth, and a null colour or text makes the composable return before drawing. Only the
 * finalized state gets a tick icon after the text.
 */
package balance.mycpf.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.cpf.netearning.CpfMonthStatus
import app.theme.ColorPalette
import theme.bold
import theme.tadaTextStyle

@Composable
fun PreviousCPFStatusLabel(screenDateType: CpfMonthStatus) {
    // The lookups below also return null for CurrentMonth, so this check and the null checks each
    // leave the banner out for that case.
    if (screenDateType is CpfMonthStatus.CurrentMonth)
        return
    val backGroundColor = getBackGroundColor(screenDateType)
    // Returning early from a composable emits nothing, so the banner takes up no space in the
    // caller's layout.
    if (backGroundColor == null)
        return
    val text = getTextLabel(screenDateType)
    if (text == null)
        return

    Row(
        modifier = Modifier.background(backGroundColor)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 7.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textStyle = tadaTextStyle.label5.bold

        Text(
            text = text,
            color = ColorPalette.white,
            textAlign = TextAlign.Center,
            style = textStyle
        )

        // The icon is null for PreviousMonthPending, so the spacer and image are skipped and the
        // text stays centred on its own.
        val icon = rightIcon(screenDateType)
        icon?.run {
            Spacer(modifier = Modifier.width(3.dp))
            Image(
                painter = painterResource(icon),
                contentDescription = "checked image",
                modifier = Modifier.wrapContentSize(),
                colorFilter = ColorFilter.tint(ColorPalette.white)
            )
        }
    }
}

@Composable
private fun getBackGroundColor(status: CpfMonthStatus): Color? {
    // The when has no else branch, so a new CpfMonthStatus value stops this and the other two
    // lookups from compiling until each handles it.
    return when (status) {
        CpfMonthStatus.CurrentMonth -> null
        CpfMonthStatus.PreviousMonthFinalized -> Color(0xFF0B7C58)
        CpfMonthStatus.PreviousMonthPending -> ColorPalette.gray400
    }
}

@Composable
private fun getTextLabel(status: CpfMonthStatus): String? {
    return when (status) {
        CpfMonthStatus.CurrentMonth -> null
        CpfMonthStatus.PreviousMonthFinalized -> stringResource(id = R.string.balance_mycpf_main_card_cpf_confirmed)
        CpfMonthStatus.PreviousMonthPending -> stringResource(id = R.string.balance_mycpf_main_card_cpf_unconfirmed)
    }
}

@Composable
private fun rightIcon(status: CpfMonthStatus): Int? {
    return when (status) {
        CpfMonthStatus.CurrentMonth -> null
        CpfMonthStatus.PreviousMonthFinalized -> R.drawable.ic_checkout_circle_tick
        CpfMonthStatus.PreviousMonthPending -> null
    }
}
