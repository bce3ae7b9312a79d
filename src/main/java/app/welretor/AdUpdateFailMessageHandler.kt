package app.welretor

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.util2.dp2px

/**
 * Shows the auto-accept fail message in the alert card, or hides the card when there is none. The
 * rows below it get a 20dp gap while the card shows.
 */
class AdUpdateFailMessageHandler(private val fragment: WelreTorBottomSheet) : suspend (String?) -> Unit {
    override suspend operator fun invoke(failMessage: String?) {
        fragment.binding.apply {
            failMessage?.let { alertMessage.text = it }
            adFailedAlert.isVisible = failMessage != null
            adFailedAlert.doOnNextLayout {
                val topOffset = if (failMessage != null) 20.dp2px(root.context) else 0
                learnMoreTouchArea.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = topOffset }
                adSwitchView.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = topOffset }
            }
        }
    }
}
