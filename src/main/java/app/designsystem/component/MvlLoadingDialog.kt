package app.designsystem.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun MvlLoadingDialog(style: ScrimStyle = ScrimStyle.LightGray) {
    // The composition loads asynchronously, so its value stays null and nothing draws until it is
    // ready.
    val lottie_composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading))

    Dialog(
        onDismissRequest = {},
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(style.dimAmount)
        // Loops without end at 50 dp.
        LottieAnimation(
            composition = lottie_composition.value,
            modifier = Modifier.size(50.dp),
            iterations = LottieConstants.IterateForever,
            alignment = Alignment.Center
        )
    }
}
