/*
 * Shows a non-cancelable dialog whose confirm button is locked while a one-second countdown runs,
 * with the remaining seconds in a timer view. The countdown starts in onCreate when
 * showTimerWhenCreatingDialog is true. It starts again after each confirm click, once
 * confirmListener has run. Every countdown subscription goes into one CompositeDisposable that is
 * disposed when the window detaches. This class never dismisses the dialog itself.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.CountdownDialogBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownConfirmDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val confirmListener: () -> Unit,
    private val timer: Long,
    private val showTimerWhenCreatingDialog: Boolean = false, //countdown을 하면서 dialog 를 화면에 표시
) : LocaleFontDialog(context, R.style.DialogActivityTheme) {

    val binding by lazy(LazyThreadSafetyMode.NONE) { CountdownDialogBinding.inflate(layoutInflater) }

    private val onConfirmClick = fun(_: View) {
        confirmListener.invoke()
        with(binding) {
            // Inside with(binding), timer resolves to the binding's timer view, not the Long
            // field, so each click restarts the full countdown.
            countdownTimer(
                timer,
                confirm
            )
        }
    }

    private fun countdownTimer(
        timerTextView: TextView,
        confirmBtn: MvlPrimaryButton
    ) {
        // Here timer is the Long field. Emission starts with no delay and runs every second from
        // index 0 up to timer, mapped to timer minus the index. For timer = 3 the view shows 3, 2,
        // 1, 0 at 0, 1, 2 and 3 seconds. Completion then hides the view and re-enables the button.
        Observable
            .intervalRange(
                0L, //start
                timer + 1L, //count
                0L, //delay
                1000L, //period
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
            .map { timer - it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                hide(timerTextView) //타이머 안보이기
                confirmBtn.isEnabled = true
            }
            .subscribe {
                // Ticks arrive on the main thread after observeOn, and each one keeps the button
                // disabled until doOnComplete runs.
                show(timerTextView)
                timerTextView.text = "$it"
                confirmBtn.isEnabled = false
            }
            .addTo(disposables)
    }

    private var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //레이아웃 설정
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setContentView(binding.root)

        //뷰 생성
        with(binding) {
            val titleTextView = title
            val messageTextView = message
            val confirmBtn = confirm
            val timerTextView = timer

            setCancelable(false)

            if (showTimerWhenCreatingDialog) {
                countdownTimer(
                    timerTextView, confirmBtn
                )
            }

            if (this@CountdownConfirmDialog.title.isNullOrBlank()) {
                hide(titleTextView)
            } else {
                titleTextView.text = this@CountdownConfirmDialog.title
                show(titleTextView)
            }

            if (this@CountdownConfirmDialog.message.isNullOrBlank()) {
                hide(messageTextView)
            } else {
                messageTextView.text = this@CountdownConfirmDialog.message
                show(messageTextView)
            }

            //클릭 리스너 설정
            confirmBtn.setOnSafeClickListener(onConfirmClick)
        }
    }

    /**
     * Disposing stops any running countdown; a disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }
}
