package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.ui.binding.DeliveryInfoBinding

/**
 * Returns null when the context provides no LayoutInflater service.
 */
internal fun createPopupWithBinding(
    context: Context,
    width: Int,
    height: Int,
    listener: PopUpWindowFactory.OnDeleteClickListener?
): Pair<PopupWindow, DeliveryInfoBinding>? {
    val iv = ContextCompat.getSystemService(context, LayoutInflater::class.java) ?: return null
    val binding = DeliveryInfoBinding.inflate(iv)
    val popupWindow = PopupWindow(binding.root, width, height).apply {
        isTouchable = true
    }

    // Tapping anywhere on the popup body dismisses it.
    binding.root.setOnClickListener { popupWindow.close() }

    binding.deleteButton.setOnSafeClickListener {
        // The listener is notified before the popup closes.
        listener?.onDeleteClick()
        popupWindow.close()
    }

    return popupWindow to binding
}

/**
 * Dismisses only while showing. Any exception from dismiss is printed rather than rethrown, so
 * repeated calls are harmless.
 */
fun PopupWindow.close() {
    try {
        if (isShowing) dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each call returns a new factory.
 */
fun newDeliveryKeyInDetailPopUpWindowBuilder() = PopUpWindowFactory()
