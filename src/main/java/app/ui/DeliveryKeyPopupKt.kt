/*
 * Builds a touchable popup around an inflated delivery-info binding and returns both, so callers
 * can fill in the views and show the window. A tap on the root or on the delete button dismisses
 * it through close(), which swallows dismissal errors. The delete path notifies the listener
 * first.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import app.ui.binding.DeliveryInfoBinding

/**
 * Builds the delivery info popup; its delete button tells [deleteClickListener] and closes it.
 */
internal fun Context.createPopupWithBinding(
    width: Int,
    height: Int,
    deleteClickListener: PopUpWindowFactory.OnDeleteClickListener?
): Pair<PopupWindow, DeliveryInfoBinding> {
    val binding = DeliveryInfoBinding.inflate(LayoutInflater.from(this))
    val popupWindow = PopupWindow(binding.root, width, height).apply {
        isTouchable = true
    }

    binding.root.setOnClickListener { popupWindow.close() }

    binding.deleteButton.setOnSafeClickListener {
        deleteClickListener?.onDeleteClick()
        popupWindow.close()
    }

    return popupWindow to binding
}

fun PopupWindow.close() {
    try {
        // Checking isShowing first means repeated calls do nothing.
        if (isShowing) dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun newDeliveryKeyInDetailPopUpWindowBuilder() = PopUpWindowFactory()
