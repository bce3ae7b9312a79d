/*
 * Shows a red, centered error banner below the status bar while the message is non-null and passes
 * isNotNullNorBlank, then calls onDismiss after the duration so the caller can clear it. Two flags
 * split the work: one adds the container to composition and the other drives the fade. The effect
 * keyed on visibility sets them in order so the fade always runs while the container is present.
 */
package app.designsystem.component

import app.compose.util.toSp
import theme.tadaTextStyle
import theme.regular
import app.theme.ColorPalette
import app.util2.isNotNullNorBlank
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun MvlErrorToastMessage(
    message: String?,
    duration: Int = 2000,
    verticalPadding: Dp = 8.dp,
    horizontalPadding: Dp = 12.dp,
    textStyle: TextStyle = tadaTextStyle.label3.regular.copy(lineHeight = 16.dp.toSp()),
    onDismiss: () -> Unit
) {
    // Keeps the last non-null message so the text stays on screen during the fade-out after the
    // caller passes null.
    var lastShownMessage: String? by remember { mutableStateOf<String?>(null) }
    if (message != null) {
        lastShownMessage = message
    }

    val visible = message.isNotNullNorBlank()
    var showContent by remember { mutableStateOf(false) }
    var isContentVisible by remember { mutableStateOf(false) }
    // Hiding: fade out, then remove the container. Showing: add the container, fade in, dismiss after the duration.
    LaunchedEffect(visible) {
        if (!visible) {
            showContent = false
            // Waits 250 ms so fadeOut can finish before the container leaves composition.
            delay(250)
            isContentVisible = false
            return@LaunchedEffect
        }
        isContentVisible = true
        // The 200 ms gap lets AnimatedVisibility first compose hidden, so switching showContent
        // plays fadeIn instead of appearing at once.
        delay(200)
        showContent = true
        // The effect restarts only when visible changes, so a new message during display keeps the
        // first timer. If the caller hides the banner early, the effect is cancelled and onDismiss
        // is not called.
        delay(duration.toLong())
        onDismiss()
    }

    if (isContentVisible) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            AnimatedVisibility(
                visible = showContent,
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                val shape = RoundedCornerShape(6.dp)
                Text(
                    text = lastShownMessage ?: "",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                        .background(ColorPalette.solidRed, shape)
                        .padding(
                            horizontal = horizontalPadding,
                            vertical = verticalPadding
                        ),
                    color = ColorPalette.white,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
