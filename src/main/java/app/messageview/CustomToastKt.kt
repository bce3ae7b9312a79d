/*
 * Builds CustomToast instances either for an activity's content root or for a given ViewGroup:
 * each builder inflates the toast content layout, then sets the text, the duration and, if
 * supplied, the metadata. It also works out the top and bottom toast margins from the system bar
 * heights. Both builders return null when the host or the inflated view is not of the expected
 * type.
 */
package app.messageview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.dp2px
import app.ui.navigationBarHeight
import app.ui.statusBarHeight
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.custom.CustomToastContent

internal fun createForActivity(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    text: CharSequence,
    duration: Long,
    gravity: Int,
    backgroundColor: ToastBackground,
    contentsMetadata: MessageViewMetadata?,
): app.messageview.CustomToast? {
    // Without a ViewGroup content root there is nowhere to attach the toast, so no toast is built.
    val view = activity.findViewById<View?>(android.R.id.content) as? ViewGroup? ?: return null
    val content = LayoutInflater.from(activity).inflate(
        R.layout.view_custom_toast,
        view,
        false
    ) as? CustomToastContent ?: return null
    val toast = app.messageview.CustomToast(lifecycleScope, activity, view, content, gravity, backgroundColor)
    toast.setText(text)
    toast.duration = duration
    contentsMetadata?.let { toast.setMetadata(it) }
    return toast
}

internal fun createForViewGroup(
    lifecycleScope: LifecycleCoroutineScope,
    view: ViewGroup,
    text: CharSequence,
    duration: Long,
    gravity: Int,
    backgroundColor: ToastBackground,
    contentsMetadata: MessageViewMetadata?
): app.messageview.CustomToast? {
    val context = view.context
    val content = LayoutInflater.from(context).inflate(
        R.layout.view_custom_toast,
        view,
        false
    ) as? CustomToastContent ?: return null
    val toast = app.messageview.CustomToast(lifecycleScope, context, view, content, gravity, backgroundColor)
    toast.setText(text)
    toast.duration = duration
    contentsMetadata?.let { toast.setMetadata(it) }
    return toast
}

/**
 * When the navigation bar height is 0 the margin is a fixed 80 dp; otherwise it is 16 dp above the
 * bar, so a 48 px bar gives 16 dp in pixels plus 48.
 */
fun getToastBottomMargin(context: Context, view: View) = view.navigationBarHeight().let {
    if (it == 0) 80.dp2px(context) else 16.dp2px(context) + it
}
/**
 * Follows the same rule as the bottom margin, but measured against the status bar height.
 */
fun getToastTopMargin(context: Context, view: View) = view.statusBarHeight().let {
    if (it == 0) 80.dp2px(context) else 16.dp2px(context) + it
}
