package app.bank.display

import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.ui.isForeground
import org.apache.commons.text.StringEscapeUtils
import com.google.android.material.snackbar.Snackbar

/**
 * 활동이 포그라운드에 있는 경우 현재 활동에서 Snackbar를 표시함.
 * Displays a Snackbar with the given text, length, and type.
 */
private fun showSnackBarView(
	activity: Activity,
	text: String,
	length: Int,
	type: ResultState,
) {
	Snackbar.make(activity.findViewById(android.R.id.content), text, length).apply {
		setTextColor(ContextCompat.getColor(activity, R.color.snack_bar_white))
		// Allows up to five lines of message text in the snackbar.
		view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
			.setMaxLines(5)
		view.setBackgroundColor(
			ContextCompat.getColor(
				activity,
				if (type == ResultState.Error) R.color.error_default
				else R.color.darkish_blue_grey,
			),
		)
		show()
	}
}

/**
 * 문자열 리소스 ID를 받아 Snackbar를 표시하는 함수.
 * Displays a Snackbar with a string resource.
 */
@Deprecated("showToast를 사용할 것")
fun Context.showSnackBar(@StringRes strId: Int, length: Int = -1, type: ResultState = ResultState.Error) {
	showSnackBar(resources.getString(strId), length, type)
}

/**
 * 문자열 리소스 ID를 받아 Toast를 표시하는 함수.
 * Displays a Toast with a string resource.
 */
fun Context.showToast(@StringRes strId: Int, length: Int = Toast.LENGTH_SHORT) {
	// Unlike the String overload, resource text is not XML-unescaped here.
	if (!isForeground()) return
	Toast.makeText(this, strId, length).apply {
		show()
		// Stored after show() so that the next toast cancels this one.
		ToastHolder.saveToastReference(this)
	}
}

/**
 * 주어진 텍스트와 기타 매개변수를 사용해 Snackbar를 표시하는 함수.
 * Shows a Snackbar if activity is in the foreground, otherwise shows Toast.
 */
@Deprecated("showToast를 사용할 것")
fun Context.showSnackBar(
	text: String?,
	length: Int = -1,
	type: ResultState = ResultState.Error,
) {
	if (text == null) return
	// Text may contain XML escapes, so they are unescaped before display.
	val newText = StringEscapeUtils.unescapeXml(text)
	// A snackbar is used only for a resumed, non-finishing AppCompatActivity. Otherwise it falls
	// back to a toast, which still requires the app in the foreground.
	if (this is AppCompatActivity && !isFinishing && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
		showSnackBarView(this, newText, length, type)
		return
	}
	// The default -1 maps to a short toast. Any other length, including 0, maps to a long toast.
	val timer = if (length != -1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
	showToast(newText, timer)
}

/**
 * 주어진 텍스트를 토스트 메시지로 표시하는 확장 함수. 현재 앱이 포그라운드 상태인 경우에만 작동함.
 * Shows a Toast message with the given text, if the app is in the foreground.
 *
 * @param text 토스트 메시지로 표시할 문자열, 또는 null.
 * @param length 메시지 표시 기간(LENGTH_SHORT, LENGTH_LONG 등).
 */
fun Context.showToast(text: String?, length: Int = Toast.LENGTH_SHORT) {
	if (text == null) return

	if (!isForeground()) return

	val newText = StringEscapeUtils.unescapeXml(text)
	Toast.makeText(this, newText, length).apply {
		show()
		ToastHolder.saveToastReference(this)
	}
}

@JvmName("showToastFor")
fun showToast(context: Context, @StringRes strId: Int, length: Int = Toast.LENGTH_SHORT) = context.showToast(strId, length)

@JvmName("showTextToastFor")
fun showToast(context: Context, text: String?, length: Int = Toast.LENGTH_SHORT) = context.showToast(text, length)
