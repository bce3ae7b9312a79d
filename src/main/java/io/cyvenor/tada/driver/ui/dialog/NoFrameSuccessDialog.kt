/*
 * Shows a full-screen success message that closes on a tap or on its own after autoDismissDelay,
 * which defaults to two seconds. Title and content rows are hidden when null or empty. Because
 * dismiss() is overridden, onClose runs after each call to dismiss(), whatever its caller.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TitleContentBinding3
import app.ui.close
import app.ui.setOnSafeClickListener
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoFrameSuccessDialog(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val autoDismissDelay: Duration = 2.toDuration(DurationUnit.SECONDS),
    private val onClose: () -> Unit = {},
) : LocaleFontDialog(context) {

    override fun dismiss() {
        // onClose runs only after the base dismiss finishes; a second dismiss() call runs onClose
        // again.
        super.dismiss()
        onClose()
    }

    private fun onCloseClicked(view: View) {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        val binding = TitleContentBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.apply {
            text = title
            // Null and empty both give GONE; for example title "" sets empty text and hides the
            // view.
            visibility = title?.let {
                if (it.isEmpty()) View.GONE else View.VISIBLE
            } ?: View.GONE
        }
        binding.contentTextView.apply {
            text = content
            visibility = content?.let {
                if (it.isEmpty()) View.GONE else View.VISIBLE
            } ?: View.GONE
        }
        // Taps on the root view close the dialog before the timer fires.
        binding.root.setOnSafeClickListener { onCloseClicked(it) }

        applyLocaleFonts(
            binding.titleTextView,
            binding.contentTextView,
        )

        lifecycleScope.launch {
            // The block restarts each time the dialog reaches STARTED and is cancelled when it
            // drops below, so the delay starts over after a stop and restart; with the default,
            // close() comes two seconds after the latest start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(autoDismissDelay)
                close()
            }
        }
    }
}
