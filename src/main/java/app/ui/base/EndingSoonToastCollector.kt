/*
 * Shows the activity's toast window at the top of the given group, moves the binding's root down
 * by 20 dp inside its FrameLayout, and then dismisses the toast after two seconds.
 */
package app.ui.base

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.NewRideRequestButtonBinding
import app.ui.dp2px
import kotlinx.coroutines.delay

internal suspend fun EndingSoonToastCollector(
    activity: BaseActivity,
    group: ViewGroup?,
    binding: NewRideRequestButtonBinding
) {
    activity.toastWindow?.showAtLocation(
        group, Gravity.TOP, 0, 0
    )

    ((binding.root.layoutParams as? FrameLayout.LayoutParams) ?: return)
        .apply { topMargin = 20.dp2px(activity.context) }
        .let(binding.root::setLayoutParams)

    delay(2000)
    activity.dismissToast()
}
