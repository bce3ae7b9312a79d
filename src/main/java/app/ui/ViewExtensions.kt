package app.ui

import android.app.Dialog
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jakewharton.rxbinding2.view.RxMenuItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/** Clicks closer together than this are dropped, as in [SafeClickListener]. */
private const val SAFE_CLICK_INTERVAL = 600L

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE by default; INVISIBLE keeps the view's space in the layout.
 */
fun View.hide(invisible: Boolean = false) {
    visibility = if (invisible) View.INVISIBLE else View.GONE
}

/**
 * Shows the view and runs [onShow] when [visibilityCondition] holds, else hides it (GONE).
 */
fun View.showIf(visibilityCondition: Boolean, onShow: (() -> Unit)? = null) {
    if (visibilityCondition) {
        show()
        onShow?.invoke()
    } else {
        hide()
    }
}

/**
 * Same as [showIf]; [otherAction] runs only when the view is shown.
 */
@JvmName("showIfWithAction")
fun View.showIf(visibilityCondition: Boolean, otherAction: () -> Unit) {
    showIf(visibilityCondition, onShow = otherAction)
}

fun Iterable<View>.show() = forEach { it.show() }

fun Iterable<View>.hide(invisible: Boolean = false) = forEach { it.hide(invisible) }

@JvmName("showAll")
fun Array<out View>.show() = forEach { it.show() }

@JvmName("hideAll")
fun Array<out View>.hide(invisible: Boolean = false) = forEach { it.hide(invisible) }

fun show(vararg views: View) = views.show()

fun hide(vararg views: View) = views.hide()

fun show(views: List<View>) = views.show()

fun hide(views: List<View>) = views.hide()

/**
 * Sets a [SafeClickListener], so a double tap runs [block] once.
 */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    setOnClickListener(SafeClickListener(SAFE_CLICK_INTERVAL, block))
}

@JvmName("setOnSafeClickListenerOf")
fun setOnSafeClickListener(view: View, block: (View) -> Unit) = view.setOnSafeClickListener(block)

/**
 * Gives a view made in code an id of its own.
 */
fun View.setViewId() {
    id = View.generateViewId()
}

@JvmName("setViewIdOf")
fun setViewId(view: View) = view.setViewId()

/**
 * Takes away the elevation and its state animation, so a button draws flat.
 */
fun View.removeShadow() {
    stateListAnimator = null
    elevation = 0f
    translationZ = 0f
}

fun TextView.setResourceTextColor(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * The height of the part of the view that is on screen; 0 when none of it is.
 */
fun View.getVisibleHeight(): Int {
    val rect = Rect()
    return if (getGlobalVisibleRect(rect)) rect.height() else 0
}

/**
 * Each text change of the field, as it happens.
 */
fun EditText.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s ?: "")
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * Clicks of the menu item, the first of each [SAFE_CLICK_INTERVAL] window only.
 */
fun MenuItem.clicksOnce(): Observable<Any> = RxMenuItem.clicks(this)
    .throttleFirst(SAFE_CLICK_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

/**
 * Runs [block] each time the owner reaches [state], cancelling it when the owner drops below.
 */
fun LifecycleOwner.watchOnLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state, block)
}

/**
 * Dismisses only while showing; a failure to dismiss is printed, not thrown, as for
 * PopupWindow.close.
 */
fun Dialog.close() {
    try {
        if (isShowing) dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmName("closeDialog")
fun close(dialog: Dialog) = dialog.close()

/**
 * The view helpers under one name, for callers that reach them through it.
 */
object ViewExtensions {
    fun show(view: View) = view.show()

    fun hide(view: View, invisible: Boolean = false) = view.hide(invisible)

    fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)
}
