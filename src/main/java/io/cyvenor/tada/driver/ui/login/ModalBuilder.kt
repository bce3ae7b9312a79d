/*
 * A fluent builder collects the title, message, labels, actions and cancelability. create() turns
 * them into an AlertDialog wrapped in a Modal. Modal.showSingle keeps one modal on screen through
 * the shared companion field shown, which is updated on showing, on dismissing and when the
 * fragment is destroyed.
 */
package io.cyvenor.tada.driver.ui.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Builds a modal dialog with a title, a message and a main and an optional sub action. Each
 * action runs with the [Modal] as receiver, so it can hide the modal.
 */
class ModalBuilder(private val context: Context) {
    private var title: String = ""
    private var message: String = ""
    private var mainLabel: String? = null
    private var mainAction: (Modal.() -> Unit)? = null
    private var subLabel: String? = null
    private var subAction: (Modal.() -> Unit)? = null
    private var cancelable: Boolean = true

    fun setContent(title: String, message: String): ModalBuilder = apply {
        this.title = title
        this.message = message
    }

    fun setMainAction(label: String, onAction: Modal.() -> Unit): ModalBuilder = apply {
        mainLabel = label
        mainAction = onAction
    }

    fun setSubAction(label: String, onAction: Modal.() -> Unit): ModalBuilder = apply {
        subLabel = label
        subAction = onAction
    }

    fun setCancelable(cancelable: Boolean): ModalBuilder = apply {
        this.cancelable = cancelable
    }

    fun create(): Modal {
        val modal = Modal()
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setCancelable(cancelable)
        // An empty message is left out, so the dialog shows only the title.
        if (message.isNotEmpty()) builder.setMessage(message)
        // A button is added only when its label was set. If its action is null, a tap just closes
        // the dialog.
        mainLabel?.let { label -> builder.setPositiveButton(label) { _, _ -> mainAction?.invoke(modal) } }
        subLabel?.let { label -> builder.setNegativeButton(label) { _, _ -> subAction?.invoke(modal) } }
        modal.dialog = builder.create()
        return modal
    }

    /**
     * A built modal. At most one is shown at a time: showing one hides the one shown before.
     */
    class Modal internal constructor() {
        internal var dialog: AlertDialog? = null

        fun hideModal() {
            dialog?.dismiss()
        }

        fun showSingle(fragment: Fragment) {
            // A fragment that is not added shows nothing and leaves shown untouched.
            if (!fragment.isAdded) return
            shown?.hideModal()
            shown = this
            // The identity check keeps a late dismiss of this modal from clearing a newer modal
            // that has since taken shown.
            dialog?.setOnDismissListener { if (shown === this) shown = null }
            dialog?.show()
            // Hides the dialog when the fragment is destroyed and removes itself, so the lifecycle
            // does not keep the observer.
            fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event != Lifecycle.Event.ON_DESTROY) return
                    source.lifecycle.removeObserver(this)
                    hideModal()
                    if (shown === this@Modal) shown = null
                }
            })
        }

        private companion object {
            /**
             * Shared by all modals in the process, not kept per fragment.
             */
            var shown: Modal? = null
        }
    }
}
