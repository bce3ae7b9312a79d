/*
 * Draws one of three states of a card from `status`: nothing, a bordered white card with a logo,
 * or a gray prompt card with text and a retrieve button. `status` picks the branch, and `variant`
 * only changes the text inside the prompt branch. The caller's `modifier` is applied only to the
 * outer `Card`, while the inner elements build their own modifiers. `onRetrieveClicked` is wired
 * only to the prompt's button, so the logo card responds to no clicks.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.component.ButtonVariant
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import theme.bold
import theme.regular
import theme.tadaTextStyle

@Composable
fun OblaVoCard(
    modifier: Modifier = Modifier,
    variant: InfoVariant = InfoVariant.SignUp,
    status: CardStatus,
    onRetrieveClicked: () -> Unit
) {
    // Returning before any composable is emitted means the card takes no layout space and
    // `modifier` is ignored.
    if (status == CardStatus.Invisible) return
    // Every status other than `Invisible` and `Retrieved`, which today is only `Initial`, falls
    // through to the prompt card in the else branch.
    if (status == CardStatus.Retrieved) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, ColorPalette.gray300),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.white
            )
        ) {
            // The height is fixed at 160dp first, and the 32dp padding then sits inside it,
            // leaving 96dp of height for the logo. `ContentScale.Inside` only scales the drawable
            // down to fit, never up.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .padding(32.dp),
                painter = painterResource(id = R.drawable.oblavo_logo),
                alignment = Alignment.Center,
                contentDescription = "oblavo_logo",
                contentScale = ContentScale.Inside
            )
        }
    } else {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.gray200
            )
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `SignUp` shows a bold title, an 8dp gap and a description, while `VlExpiry`
                // shows only a single description string.
                when (variant) {
                    InfoVariant.SignUp -> {
                        Text(
                            text = stringResource(id = R.string.verify_mvl_holder_title),
                            style = tadaTextStyle.label2.bold(),
                            color = ColorPalette.black
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.oblavo_auth_description),
                            style = tadaTextStyle.paragraph3.regular(),
                            color = ColorPalette.gray700
                        )
                    }
                    InfoVariant.VlExpiry -> {
                        Text(
                            text = stringResource(id = R.string.expired_vl_description),
                            style = tadaTextStyle.paragraph3.regular(),
                            color = ColorPalette.gray700
                        )
                    }
                }
                // This gap follows both variants, so the button always sits 16dp below whatever
                // text was drawn.
                Spacer(modifier = Modifier.height(16.dp))
                // The click is passed straight to `onRetrieveClicked`, with no state change made
                // here, so the caller must update `status` for the card to change.
                MvlButton(
                    content = { Text(text = stringResource(id = R.string.btn_retrieve)) },
                    size = TextSize.Large,
                    variant = ButtonVariant.OutLined,
                    onClick = onRetrieveClicked
                )
            }
        }
    }
}
