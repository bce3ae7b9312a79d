/*
 * Draws a small pill badge showing the verification status of banking details. VerificationBadge
 * maps a ButtonStatus through getBadgeState to colours, an icon and text, then lays them out in a
 * 16dp-high rounded row. A null status or IDLE yields no badge at all, because getBadgeState
 * returns null for IDLE and the caller returns early.
 */
package balance.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.balance2.BankingDetailsState.ButtonStatus
import app.models.CarBrand
import app.theme.ColorPalette
import app.ui.getBrandType
import theme.getBold
import theme.tadaTextStyle

@Composable
fun VerificationBadge(buttonStatus: ButtonStatus?) {
  // A null argument and a null BadgeState both end the composable here, so nothing is emitted in
  // either case.
  val badgeState = buttonStatus?.let { buttonStatus -> getBadgeState(buttonStatus) } ?: return

  Row(
    modifier = Modifier
      .wrapContentWidth()
      .height(16.dp)
      .background(
        badgeState.backgroundColor,
        shape = RoundedCornerShape(10.dp)
      )
      .padding(start = 2.dp, end = 6.dp, top = 2.dp, bottom = 2.dp), // 2/6/2/2 padding
    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Image(
      painter = painterResource(id = badgeState.imageDrawable),
      contentDescription = "bank status icon",
      modifier = Modifier.size(12.dp)
    )
    Text(
      text = badgeState.text,
      style = tadaTextStyle.label5.getBold(),
      color = badgeState.textColor,
    )
  }
}

@Composable
private fun getBadgeState(buttonStatus: ButtonStatus): BadgeState? {
  // These are declared without values, so each non-returning when branch must assign all four
  // exactly once, which the compiler checks before BadgeState is built.
  val backgroundColor: Color
  val imageDrawable: Int
  val text: String
  val textColor: Color

  when (buttonStatus) {
    ButtonStatus.APPROVED -> {
      backgroundColor = colorResource(id = R.color.banking_details_badge_approved_bg)
      imageDrawable = R.drawable.ic_success
      text = stringResource(R.string.banking_details_badge_verified)
      textColor = ColorPalette.solidTeal
    }

    ButtonStatus.REJECTED -> {
      backgroundColor = colorResource(id = R.color.banking_details_badge_rejected_bg)
      imageDrawable = R.drawable.ic_redx
      textColor = ColorPalette.solidRed
      // The rejected wording depends on the brand, and this when is an expression, so every
      // CarBrand value needs a branch here.
      text = when (getBrandType()) {
        CarBrand.Tada -> stringResource(R.string.banking_details_badge_failed_verify)
        CarBrand.Coop -> stringResource(R.string.banking_details_badge_wrong)
      }
    }

    ButtonStatus.IN_REVIEW -> {
      backgroundColor = ColorPalette.gray300
      imageDrawable = R.drawable.ic_clocks
      text = stringResource(R.string.banking_details_badge_verifying)
      textColor = ColorPalette.gray600
    }

    // IDLE has no badge, so null goes back to VerificationBadge, which then draws nothing.
    ButtonStatus.IDLE -> return null
  }

  return BadgeState(
    backgroundColor = backgroundColor,
    imageDrawable = imageDrawable,
    text = text,
    textColor = textColor
  )
}
