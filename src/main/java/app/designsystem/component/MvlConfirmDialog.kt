/*
 * Shows a modal confirmation dialog: a white rounded card with optional title, message and
 * subtitle texts stacked top to bottom, above a row holding an optional negative button and a
 * required positive button. Each text part appears only when its string is non-empty. Its style
 * starts from a theme style and takes only size, weight and family from the caller's TextStyle,
 * plus line height for the subtitle. The composable keeps no visibility state, so clicks and
 * dismiss requests only reach the caller's callbacks, and the caller decides when to stop showing
 * it.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.bold
import theme.regular
import theme.tadaFontFamily
import theme.tadaTextStyle
import app.compose.util.toSp

@Composable
public fun MvlConfirmDialog(
    title: String = "",
    titleStyle: TextStyle = TextStyle(
        fontSize = 24.dp.toSp(),
        fontWeight = FontWeight.W800,
        fontFamily = tadaFontFamily,
    ),
    message: String = "",
    messageStyle: TextStyle = TextStyle(
        fontSize = 18.dp.toSp(),
        fontWeight = FontWeight.W400,
        fontFamily = tadaFontFamily,
    ),
    subtitle: String = "",
    subtitleStyle: TextStyle = TextStyle(
        fontSize = 18.dp.toSp(),
        lineHeight = 28.dp.toSp(),
        fontWeight = FontWeight.W700,
        fontFamily = tadaFontFamily,
    ),
    cancelable: Boolean = false,
    positiveButtonText: String,
    positiveButtonVariant: ButtonVariant = ButtonVariant.Primary,
    negativeButtonText: String? = null,
    negativeButtonVariant: ButtonVariant = ButtonVariant.Secondary,
    onPositiveButtonClicked: () -> Unit,
    onNegativeButtonClicked: (() -> Unit)? = null,
    buttonSize: TextSize = TextSize.Medium,
    onDismiss: (() -> Unit)? = null,
) {
    // With the defaults (cancelable false, onDismiss null), back presses and outside taps do
    // nothing. Setting usePlatformDefaultWidth to false removes the platform width cap, so the
    // card's width comes from its content and the Surface padding.
    Dialog(
        // Dismissal is only forwarded when the dialog is cancelable
        onDismissRequest = { if (cancelable) onDismiss?.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The 16dp horizontal padding keeps the card from touching the screen edges once the
        // platform width cap is off.
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White,
        ) {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // This 16dp padding adds to each text's own 16dp start and end padding. Texts sit
                // 32dp in from the card edge, while the buttons sit only 16dp in.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (title.isNotEmpty()) {
                        // Any other fields of titleStyle, such as color, are ignored. The explicit
                        // 28.sp lineHeight wins over the style's, so titleStyle cannot change the
                        // title's line height.
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            text = title,
                            style = tadaTextStyle.title1.bold.copy(
                                fontSize = titleStyle.fontSize,
                                fontWeight = titleStyle.fontWeight,
                                fontFamily = titleStyle.fontFamily,
                            ),
                            lineHeight = 28.sp,
                        )
                    }

                    if (message.isNotEmpty()) {
                        // The line height here is fixed and not read from messageStyle, so callers
                        // can change only the message's size, weight and family.
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            text = message,
                            style = tadaTextStyle.label1.regular.copy(
                                fontSize = messageStyle.fontSize,
                                fontWeight = messageStyle.fontWeight,
                                fontFamily = messageStyle.fontFamily,
                            ),
                            lineHeight = 28.dp.toSp(),
                        )
                    }

                    if (subtitle.isNotEmpty()) {
                        // Unlike title and message, the subtitle takes its line height from
                        // subtitleStyle. The top padding is 8dp instead of 24dp, so it sits closer
                        // to the text above it.
                        Text(
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            text = subtitle,
                            style = tadaTextStyle.label1.regular.copy(
                                fontSize = subtitleStyle.fontSize,
                                fontWeight = subtitleStyle.fontWeight,
                                fontFamily = subtitleStyle.fontFamily,
                                lineHeight = subtitleStyle.lineHeight,
                            ),
                            lineHeight = subtitleStyle.lineHeight,
                        )
                    }

                    // The 32dp gap above the buttons is always added, even when title, message and
                    // subtitle are all empty.
                    Spacer(modifier = Modifier.height(32.dp))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // isNullOrBlank hides the negative button for null, empty or
                        // whitespace-only text. The text parts above use isNotEmpty, so a
                        // whitespace-only title still shows. The check also smart-casts
                        // negativeButtonText to String for the call below.
                        if (!negativeButtonText.isNullOrBlank()) {
                            // Both buttons use weight 1f, so with two buttons each takes half of
                            // the row width left after the 12dp spacer. If onNegativeButtonClicked
                            // is null, a click does nothing.
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = negativeButtonText,
                                size = buttonSize,
                                variant = negativeButtonVariant,
                                onClick = {
                                    onNegativeButtonClicked?.invoke()
                                },
                            )

                            Spacer(modifier = Modifier.width(12.dp))
                        }

                        // The positive button always comes last, at the end side. When it is the
                        // only button, it fills the whole row. Clicking it only calls
                        // onPositiveButtonClicked and does not call onDismiss.
                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = positiveButtonText,
                            size = buttonSize,
                            variant = positiveButtonVariant,
                            onClick = {
                                onPositiveButtonClicked()
                            },
                        )
                    }
                }
            }
        }
    }
}
