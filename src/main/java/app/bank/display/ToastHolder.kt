package app.bank.display

import android.widget.Toast
import java.lang.ref.SoftReference

/**
 * Toast 참조를 유지하지만 강한 참조 누수를 방지함.
 * Manages a soft reference to a Toast, ensuring it is canceled safely if necessary
 * to prevent showing outdated toast messages.
 */
object ToastHolder {
	private var lastToast: SoftReference<Toast>? = null

	@Synchronized
	fun saveToastReference(toast: Toast?) {
		// Cancels the previous toast first, so a null argument still dismisses the last one but
		// leaves its reference stored.
		lastToast?.get()?.cancel()
		if (toast == null) return
		lastToast = SoftReference(toast)
	}
}
