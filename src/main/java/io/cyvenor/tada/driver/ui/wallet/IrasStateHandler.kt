/*
 * Shows or hides the IRAS block on the wallet screen for one IrasState. A None opt-in state hides
 * the block. Any other state makes it visible and fills in the title, the description's
 * background, padding, colour, size and text, and the visibility of both buttons, each from a
 * WalletActivity helper given the same state.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.util.TypedValue
import androidx.core.view.isVisible

/**
 * Updates the IRAS section (title, description and buttons) to match the active [IrasState].
 */
class IrasStateHandler(private val activity: WalletActivity) {
    suspend operator fun invoke(state: IrasState) {
        when {
            // Hidden views keep whatever content the last visible state gave them.
            state.irasOptInState is IrasOptInState.None -> activity.binding.irasLayout.isVisible = false
            else -> {
                activity.binding.irasLayout.isVisible = true

                val irasTitle = activity.binding.irasTitle
                irasTitle.text = activity.getBlackOutLabel(state, activity.context)

                val irasDescLayout = activity.binding.irasDescLayout
                irasDescLayout.setBackgroundResource(activity.getIrasIconResId(state))

                val context = irasDescLayout.context
                val padding = activity.getIrasPadding(state, context)
                // Padding is applied after the background because a background drawable with its
                // own padding would replace the view's padding.
                irasDescLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom)

                val irasDesc = activity.binding.irasDesc
                irasDesc.apply {
                    this.context.also {
                        setTextColor(activity.getIrasColor(state, it))
                    }
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP, activity.getIrasTextSize(state)
                    )
                    text = activity.getIrasStatusText(state)
                }

                val irasTooltipButton = activity.binding.irasTooltipButton
                irasTooltipButton.isVisible = activity.isIrasButtonVisible(state)

                val startPrefillingButton = activity.binding.startPrefillingButton
                startPrefillingButton.isVisible = activity.isIrasOptedIn(state)
            }
        }
    }
}
