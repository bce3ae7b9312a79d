/*
 * Builds CustomWarningToast instances for an activity's content root or for a given ViewGroup.
 * Each builder inflates the warning toast layout and sets the text, duration and gravity; nothing
 * appears until show is called.
 */
package app.messageview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.custom.CustomWarningToastContent

internal fun createForActivity(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    text: CharSequence,
    duration: Long,
    gravity: Int,
): CustomWarningToast? {
    // A missing or non-ViewGroup content root, or a layout whose root is not
    // CustomWarningToastContent, yields null.
    val view = activity.findViewById<View?>(android.R.id.content) as? ViewGroup? ?: return null
    val content = LayoutInflater.from(activity).inflate(
        R.layout.view_custom_warning_toast,
        view,
        false
    ) as? CustomWarningToastContent ?: return null
    val toast = CustomWarningToast(lifecycleScope, activity, view, content).apply {
        setText(text)
        this.duration = duration
        this.gravity = gravity
    }
    return toast
}

/**
 * Uses the group's own context both for inflation and as the toast's context.
 */
internal fun createForViewGroup(
    lifecycleScope: LifecycleCoroutineScope,
    view: ViewGroup,
    text: CharSequence,
    duration: Long,
    gravity: Int
): CustomWarningToast? {
    val context = view.context
    val content = LayoutInflater.from(context).inflate(
        R.layout.view_custom_warning_toast,
        view,
        false
    ) as? CustomWarningToastContent ?: return null
    val toast = CustomWarningToast(lifecycleScope, context, view, content).apply {
        setText(text)
        this.duration = duration
        this.gravity = gravity
    }
    return toast
}
