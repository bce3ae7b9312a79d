package app.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.DeliveryInfoBinding

/**
 * Creates a delivery-info popup together with its binding and keeps the latest pair. The delete
 * listener must be set before createPopUpWindow, because it is read only at creation time. A
 * listener set afterwards does not reach a popup already built.
 */
class PopUpWindowFactory {
    private var deleteListener: OnDeleteClickListener? = null
    private var popUpWindow: Pair<PopupWindow, DeliveryInfoBinding>? = null

    fun onDeleteClickListener(listener: OnDeleteClickListener): PopUpWindowFactory {
        deleteListener = listener
        return this
    }

    fun createPopUpWindow(
        context: Context,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): Pair<PopupWindow, DeliveryInfoBinding> {
        val popUp = context.createPopupWithBinding(
            width,
            height,
            deleteClickListener = deleteListener
        )
        // Each call replaces the previously held popup.
        popUpWindow = popUp
        return popUp
    }

    /**
     * As a fun interface, it lets callers pass a lambda.
     */
    fun interface OnDeleteClickListener {
        fun onDeleteClick()
    }
}
