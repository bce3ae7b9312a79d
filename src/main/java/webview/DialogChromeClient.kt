/*
 * Shows JavaScript alert, confirm and prompt calls as native AlertDialogs on the given Context,
 * and hands file-chooser requests to a FileChooserDelegate. Each dialog handler returns true, so
 * the WebView waits for its JsResult, which a button press or a cancel then resolves.
 */
package webview

import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class DialogChromeClient(
        private val context: Context,
        private val delegate: FileChooserDelegate,
) : WebChromeClient() {

    /**
     * Defers to the default, which opens no new window.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    // 2131888321 and 2131886362 are the app's string resources for the positive and negative button labels.
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // The dialog is not cancelable, so the only way out is the button, which confirms the
        // result.
        AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(2131888321) { _, _ -> result.confirm() }
                .setCancelable(false)
                .create()
                .show()
        return true
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // A back press or outside tap is routed to result.cancel(), so the script always gets an
        // answer.
        AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(2131888321) { _, _ -> result.confirm() }
                .setNegativeButton(2131886362) { _, _ -> result.cancel() }
                .setOnCancelListener { result.cancel() }
                .setCancelable(true)
                .create()
                .show()
        return true
    }

    override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
    ): Boolean {
        // The field is pre-filled with the page's default value, and the positive button returns
        // whatever text it holds at that moment.
        val input = EditText(context)
        input.setText(defaultValue)
        AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(message)
                .setView(input)
                .setPositiveButton(2131888321) { _, _ -> result.confirm(input.text.toString()) }
                .setNegativeButton(2131886362) { _, _ -> result.cancel() }
                .setOnCancelListener { result.cancel() }
                .setCancelable(true)
                .create()
                .show()
        return true
    }

    override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
    ): Boolean {
        // Whatever the delegate returns is passed on. When it returns true, the delegate takes on
        // invoking filePathCallback.
        return delegate.onShowFileChooser(
                webView,
                filePathCallback,
                fileChooserParams
        )
    }
}
