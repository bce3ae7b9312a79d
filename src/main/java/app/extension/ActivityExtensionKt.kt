/*
 * Shows and hides the soft keyboard after a delay, and adds or removes Compose overlays on the
 * activity's content root. Work is posted to a Handler, so it runs later on that handler's thread
 * and not inside the call. Each overlay is a LinearLayout wrapper that carries the caller's view
 * id and holds a ComposeView. The same id must be passed to showWindowComposable and
 * hideWindowComposable, because removal finds the wrapper by that id. Failures in adding or
 * removing are caught and ignored.
 */
package app.extension

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun Activity.hideKeyboard(delay: Long = 200L) {
    // From R onward the handler is tied to the main looper explicitly; below R the no-argument
    // Handler uses the calling thread's looper, so callers there need a thread with a looper.
    val handler = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        Handler(Looper.getMainLooper())
    } else {
        Handler()
    }
    handler.postDelayed({
        // The focused view is read when the delayed task runs, not when it is posted, because
        // focus may change during the delay; with no focused window nothing happens.
        if (currentFocus?.windowToken != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Clearing focus after hiding leaves no focused view behind once the keyboard is gone.
            window?.currentFocus?.clearFocus()
        }
    }, delay)
}

fun Activity.showKeyboard(focusEditText: EditText, delay: Long = 200) {
    val handler = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        Handler(Looper.getMainLooper())
    } else {
        Handler()
    }
    handler.postDelayed({
        // Focus is requested before showSoftInput, since the input method is shown for the view
        // that holds focus; SHOW_IMPLICIT marks the request as not made explicitly by the user.
        focusEditText.requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(focusEditText, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}

fun Activity.showWindowComposable(viewId: Int, content: @Composable () -> Unit) {
    // Posting to the main looper lets callers on any thread use this, because view changes must
    // happen on the main thread.
    Handler(Looper.getMainLooper()).post {
        addComposableView(this, viewId, content)
    }
}

fun Activity.hideWindowComposable(viewId: Int) {
    Handler(Looper.getMainLooper()).post {
        removeComposableView(this, viewId)
    }
}

private fun removeComposableView(activity: Activity, id: Int) {
    try {
        // With no content root, or no view with this id, removal is a silent no-op.
        val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            ?: return
        val existingViewToRemove: View = rootView.findViewById(id) ?: return
        rootView.removeView(existingViewToRemove)
    } catch (_: Exception) {
    }
}

private fun addComposableView(
    activity: Activity,
    id: Int,
    content: @Composable () -> Unit,
) {
    try {
        val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            ?: return
        // skip if already added
        val existingViewToRemove: View? = rootView.findViewById(id)
        // Because of this check, calling show twice with the same id adds only one overlay.
        if (existingViewToRemove != null) return

        // MATCH_PARENT in both directions makes the wrapper fill the content root, with the
        // ComposeView placed at its top.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        val view = LinearLayout(activity)
        view.id = id
        view.gravity = Gravity.TOP
        val composeView1 = ComposeView(activity)
        composeView1.setContent(content)
        view.addView(composeView1)
        rootView.addView(view, layoutParams)
    } catch (_: Exception) {
    }
}
