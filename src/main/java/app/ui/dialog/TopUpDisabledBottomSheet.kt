/*
 * Shows a bottom sheet telling the user that topping up is disabled, with a close button, a title
 * and a description whose embedded email address is coloured and tappable. The public composable
 * wraps the private content in TadaBottomSheet, shown or hidden by the visible flag, and takes the
 * email from TopUpDisabledBottomModalState. Tapping the email hands that same string to
 * onClickLink and then calls onDismiss. The close button and the sheet's own dismissal only call
 * onDismiss.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.balance2.TopUpDisabledBottomModalState
import app.badge.IconButtons
import app.designsystem.component.TadaBottomSheet
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.tadaColor
import theme.tadaTextStyle

@Composable
fun TopUpDisabledBottomSheet(
    visible: Boolean,
    state: TopUpDisabledBottomModalState,
    onClickLink: (String) -> Unit,
    onDismiss: () -> Unit
) {
    TadaBottomSheet(
        isVisible = visible,
        onDismiss = { onDismiss() }
    ) {
        // The email tap reports the link first and closes the sheet second, so the caller receives
        // the address even though the sheet is going away.
        TopUpDisabledBottomSheetContent(
            email = state.emailLink,
            onEmailClick = {
                onClickLink(state.emailLink)
                onDismiss()
            },
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun TopUpDisabledBottomSheetContent(
    email: String,
    onEmailClick: () -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The close icon dismisses the sheet without reporting any link.
            IconButtons.Normal(
                modifier = Modifier.padding(8.dp),
                painter = painterResource(R.drawable.tada_close),
                color = tadaColor.staticBlack,
                onClick = onDismiss
            )
        }
        Spacer(Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.balance_top_up_disabled_bottom_sheet_title),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = tadaTextStyle.title1.getBold()
        )
        val fullText = stringResource(R.string.balance_top_up_disabled_bottom_sheet_description, email)
        // The span covers the first place the email appears in the formatted description; for an
        // 11-character email found at index 30, the span runs from 30 to 41, with the end
        // exclusive.
        val emailStart = fullText.indexOf(email)
        val emailEnd = emailStart + email.length

        val annotatedText = buildAnnotatedString {
            append(fullText)
            // Colour and link use the same start and end, so the coloured text is exactly the
            // tappable text.
            addStyle(
                style = SpanStyle(
                    color = ColorPalette.primaryDarker
                ),
                start = emailStart,
                end = emailEnd
            )
            // The clickable annotation runs onEmailClick directly rather than opening a URL
            // itself; the tag only labels the annotation.
            addLink(
                clickable = LinkAnnotation.Clickable(
                    tag = "email",
                    linkInteractionListener = {
                        onEmailClick()
                    }
                ),
                start = emailStart,
                end = emailEnd
            )
        }

        Text(
            text = annotatedText,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            style = tadaTextStyle.paragraph2.getRegular()
        )

        Spacer(Modifier.height(80.dp))
    }
}
