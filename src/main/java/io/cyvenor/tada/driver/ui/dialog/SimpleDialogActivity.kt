/*
 * Hosts a ConfirmDialog2 over an otherwise empty screen so that a title and message can be shown
 * from any Context. Callers start it with the Intent from createIntent. onCreate shows the dialog,
 * which reads both extras lazily. The activity finishes through the finishActivity callback or as
 * soon as it is paused.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.EmptyLayoutBinding

class SimpleDialogActivity : SimpleDialogBaseActivity() {
    /**
     * A missing extra throws IllegalArgumentException when the dialog is built. createIntent
     * always puts both extras, defaulting each to an empty string.
     */
    private val titleArg by lazy {
        (intent.getStringExtra(titleExtraKey)
                ?: throw IllegalArgumentException("$titleExtraKey is null"))
    }

    private val messageArg by lazy {
        (intent.getStringExtra(messageExtraKey)
                ?: throw IllegalArgumentException("$messageExtraKey is null"))
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmptyLayoutBinding.inflate(layoutInflater)
    }

    private fun emptyAction() {

    }

    private fun finishActivity() {
        finish()
    }

    @SuppressLint("CheckResult")
    private fun showDialog() {
        // Two function references are passed in: emptyAction does nothing, while finishActivity
        // ends this activity.
        ConfirmDialog2(
            this,
            titleArg,
            messageArg,
            ::emptyAction,
            ::finishActivity,
            true
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showDialog()
    }

    // The activity only hosts the dialog, so it closes once it leaves the foreground.
    override fun onPause() {
        super.onPause()
        finish()
    }

    companion object {
        private const val keyPrefix = "simpleDialogActivity"
        /**
         * Prefixing the keys with the class-specific keyPrefix keeps these extras distinct from
         * other extras on the same Intent.
         */
        private const val titleExtraKey = "$keyPrefix/EXTRA_TITLE"
        private const val messageExtraKey = "$keyPrefix/EXTRA_MESSAGE"

        fun createIntent(
            context: Context,
            title: String = "",
            message: String = ""
        ): Intent =
            Intent(context, SimpleDialogActivity::class.java).apply {
                putExtra(titleExtraKey, title)
                putExtra(messageExtraKey, message)
                // NEW_TASK lets a non-activity Context, such as an application or service context,
                // start this activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
