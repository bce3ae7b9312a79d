/*
 * Shows a brief centred toast. When a non-blank message arrives, it adds an overlay, fades the
 * text in after a short pause, waits for the given duration and then calls onDismiss. When the
 * message becomes null or blank, it fades the text out and removes the overlay, so the caller must
 * clear the message in onDismiss to start the exit.
 */
package app.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.util2.isNotNullNorBlank
import kotlinx.coroutines.delay

@Composable
fun MvlToastMessage(
    message: String? = null,
    duration: Int = 2000,
    onDismiss: () -> Unit
) {
    // Keeps the last non-null text so the fade-out can still show it after the caller has passed
    // null.
    var localMessage by remember { mutableStateOf<String?>(null) }
    var visible by remember { mutableStateOf(false) }
    // visible decides whether the overlay exists and enter drives the fade, so the box is there
    // before the fade-in and stays until the fade-out ends.
    var enter by remember { mutableStateOf(false) }
    message?.let{
        localMessage = message
    }
    // Keyed on whether a message is present rather than on its text, so a new message that
    // replaces another does not restart the timer.
    LaunchedEffect(message.isNotNullNorBlank()) {
        if(message.isNotNullNorBlank()){
            visible = true
            // Lets the box compose with enter false first, so AnimatedVisibility sees a change
            // from false to true.
            delay(200L)
            enter = true

            delay(duration.toLong())
            // With the default of 2000, onDismiss fires about 2200 ms after the message appears.
            onDismiss()
        } else {
            enter = false
            // Gives fadeOut time to play before the box is removed.
            delay(250L)
            visible = false
        }
    }
    if (visible){
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 애니메이션과 함께 메시지 노출
            AnimatedVisibility(
                visible = enter,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(
                    text = localMessage ?: "",
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(
                            color = colorResource(id = R.color.toast_message_color),
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.dp.toSp(),
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.dp.toSp()
                    )
                )
            }
        }
    }
}
