/*
 * Shows a full-screen dialog that cannot be cancelled and reports the account's liability amount.
 * Pay now dismisses the dialog, then runs the caller's callback. In LaterOrPayNow mode a later
 * button is shown but stays disabled during a countdown from 10. onCreate sets content, creates
 * the coroutine scope, then populates views, and the timer needs that scope to exist first.
 * Detaching from the window cancels the scope.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.binding.PayNowCountdownBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LackOfBalanceDialog(
    mContext: Context,
    private val args: Param
) : LocaleFontDialog(mContext, R.style.RoundBackgroundDialog) {

    /**
     * OnlyPayNow hides the later group. Since the dialog is not cancelable, pay now is then the
     * only way out.
     */
    enum class ButtonType { LaterOrPayNow, OnlyPayNow }

    data class Param(
        val type: ButtonType,
        val liabilityAmount: String,
        val onPayNow: () -> Unit
    )

    /**
     * Created in onCreate before populateViews launches the timer in it, and cancelled in
     * onDetachedFromWindow.
     */
    private lateinit var lifecycleScope: CoroutineScope
    /**
     * Inflated without synchronization on first access, which is setContentView in onCreate.
     */
    private val binding: PayNowCountdownBinding by lazy(LazyThreadSafetyMode.NONE) {
        PayNowCountdownBinding.inflate(layoutInflater)
    }

    private fun setupButtons() {

        binding.apply {

            btnPayNow.setOnSafeClickListener { onPayNowClicked(it) }
            btnLater.setOnSafeClickListener { onLaterClicked(it) }
        }
    }

    /**
     * Dismissing first means the callback runs after the dialog has started closing.
     */
    private fun onPayNowClicked(view: View) {
        dismiss()
        args.onPayNow()
    }

    private fun onLaterClicked(view: View) {
        dismiss()
    }

    private fun populateViews() {
        val context = context
        binding.apply {
            title.text = context.getString(R.string.your_account_has_a_liability_of, args.liabilityAmount)
            laterBtnGroup.visibility = if (args.type == ButtonType.LaterOrPayNow) View.VISIBLE else View.GONE
            if (args.type == ButtonType.LaterOrPayNow) {
                // With 10, the flow shows 10, 9, … 1, each for one second, so later unlocks after
                // about ten seconds.
                startTimer(10)
            }
            applyLocaleFonts(title, message, btnLater, btnPayNow, tvCountDown)
        }
    }

    private fun startTimer(time: Int) {
        lifecycleScope.launch {
            (time downTo 1).asFlow()
                .onEach { binding.tvCountDown.text = it.toString() }
                .onEach { delay(1000) }
                .onStart {
                    binding.apply {
                        btnLater.isEnabled = false
                        tvCountDown.visibility = View.VISIBLE
                    }
                }.onCompletion {
                    binding.apply {
                        btnLater.isEnabled = true
                        tvCountDown.visibility = View.GONE
                    }
                }.collect()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        // The Main dispatcher keeps the view updates on the UI thread. SupervisorJob keeps one
        // failing child from cancelling the scope.
        lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val window = window
        val attrs = window?.attributes
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attrs
        populateViews()
        setupButtons()
    }

    override fun onDetachedFromWindow() {
        lifecycleScope.cancel()
        super.onDetachedFromWindow()
    }
}
