/*
 * Runs the help screen shown while a payment is pending: button taps go to a view model built from
 * the intent extras, and its LiveData streams drive the layout and navigation. initView asks for
 * the collection code info, initListener wires the four taps, and initAction turns each stream
 * into a Flow with asFlow and hands it to a small private collector class holding the activity.
 * State streams set the description text, the processing spinner and the check button. Event
 * streams return a result and finish, open the order result screen, push a stack of follow-up
 * screens, or show a dialog whose confirm button calls back into the view model.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.databinding.ActivityPaymentWaitingHelpBinding
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentWaitHelpActivity : BaseActivity<ActivityPaymentWaitingHelpBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_payment_waiting_help
    /**
     * Koin builds the view model with the launching intent's extras as its parameter, so whatever
     * the caller put in the intent is what the view model sees; a missing intent passes null.
     */
    private val viewModel by viewModel<PaymentWaitHelpUserViewModel> { parametersOf(intent?.extras) }

    override fun initView() {
        viewModel.loadCollectionCodeInfo()
    }

    override fun initListener() {
        binding.apply {

            ivBack.setOnClick {
                viewModel.onBackBtnClick()
            }

            btnChoiceVoicePayment.onButtonClick {
                viewModel.onCollectCashBtnClick()
            }

            btnCheck.onButtonClick {
                viewModel.onCheckBtnClick()
            }

            btnTryAgain.onButtonClick {
                viewModel.onTryAgainBtnClick()
            }
        }
    }

    override fun initAction() {
        viewModel.drawablePayment.observe(this) {
            binding.ivCurrencyBitcoin.setImageDrawable(it)
        }

        // asFlow lets every stream be consumed through the same collectIn helper with reusable
        // FlowCollector classes instead of inline observers.
        viewModel.descText.asFlow()
            .collectIn(this, DescTextLoader(), HelpDescCollector(this))

        viewModel.isPaymentProcessingBtnVisible.asFlow()
            .collectIn(
                this,
                PaymentProcessingVisibilityLoader(),
                PaymentProcessingVisibilityCollector(this),
            )

        viewModel.isCheckBtnVisible.asFlow()
            .collectIn(
                this,
                CheckBtnVisibilityLoader(),
                CheckBtnVisibilityCollector(this),
            )

        // These four streams are one-off events (finish, open a screen, push a stack, show a
        // dialog), unlike the three state streams above.
        viewModel.closeActivityEvent.asFlow()
            .collectIn(this, ResultFinisher(this))

        viewModel.orderResultEvent.asFlow()
            .collectIn(this, OrderResultStarter(this))

        viewModel.nextScreenEvent.asFlow()
            .collectIn(this, NextScreenPusher(this))

        viewModel.collectCashDialogEvent.asFlow()
            .collectIn(this, CollectCashDialogCollector(this))
    }

    /**
     * Reads only descText from the UI state, so other changes to the state object leave this value
     * the same.
     */
    private class DescTextLoader : suspend (PaymentWaitUiState) -> CharSequence {
        override suspend fun invoke(state: PaymentWaitUiState): CharSequence = state.descText
    }

    private class HelpDescCollector(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<CharSequence> {
        /**
         * The description is parsed as HTML in compact mode, so markup in descText shows as styled
         * text instead of literal tags.
         */
        override suspend fun emit(value: CharSequence) {
            activity.binding.helpDesc.text = HtmlCompat.fromHtml(
                value.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
        }
    }

    private class PaymentProcessingVisibilityLoader : suspend (PaymentWaitUiState) -> Boolean {
        override suspend fun invoke(state: PaymentWaitUiState): Boolean = state.isPaymentProcessingBtnVisible()
    }

    private class PaymentProcessingVisibilityCollector(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        /**
         * The processing layout and the spinner follow one flag; autoHide = false keeps the
         * spinner running until a false value arrives and hide() is called.
         */
        override suspend fun emit(value: Boolean) {
            activity.binding.paymentProcessingLayout.apply {
                isVisible = value
            }
            if (value) {
                activity.binding.loadingIcon.show(autoHide = false)
            } else {
                activity.binding.loadingIcon.hide()
            }
        }
    }

    private class CheckBtnVisibilityLoader : suspend (PaymentWaitUiState) -> Boolean {
        override suspend fun invoke(state: PaymentWaitUiState): Boolean = state.isCheckBtnVisible()
    }

    private class CheckBtnVisibilityCollector(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // GONE rather than INVISIBLE, so a hidden check button also gives up its space in the
            // layout.
            activity.binding.btnCheck.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    private class ResultFinisher(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<String> {
        /**
         * Hands the status string back to the caller under EXTRA_CHECK_QR_PAY_STATUS with
         * RESULT_OK; setResult has to come before finish for the caller to receive it.
         */
        override suspend fun emit(value: String) {
            val resultIntent = Intent().apply {
                putExtra(
                    "EXTRA_CHECK_QR_PAY_STATUS",
                    value,
                )
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    private class OrderResultStarter(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<RideModel> {
        /**
         * Opens the order result screen marked as a successful payment and leaves this activity
         * running beneath it.
         */
        override suspend fun emit(value: RideModel) {
            activity.startActivity(
                OrderResultConfirmActivity.createIntent(activity, value, isPaymentSuccess = true),
            )
        }
    }

    // Builds the follow-up screens in order and pushes them as one stack.
    private class NextScreenPusher(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<List<RideResultEvent>> {
        /**
         * Screen order comes from the order of the checks below, not from the list: Receiving,
         * Driving, Review, Balance. For example [Balance, DrivingEvent] pushes Driving, then
         * ShowBalanceEarned. Each kind adds at most one screen, since only the first Review and
         * Balance events are used. A finishing activity or an empty list pushes nothing.
         */
        override suspend fun emit(value: List<RideResultEvent>) {
            if (activity.isFinishing || value.isEmpty()) return

            // The list accepts nulls so any createIntent result can be added as is; nulls are
            // dropped before pushing.
            val nextScreenIntents = mutableListOf<Intent?>()

            if (value.contains(RideResultEvent.ReceivingEvent)) {
                nextScreenIntents.add(
                    ReceivingActivity.createIntent(
                        activity,
                        currentRequestCallInfo = true,
                    ),
                )
            }

            if (value.contains(RideResultEvent.DrivingEvent)) {
                nextScreenIntents.add(DrivingActivity.createIntent(activity))
            }

            value.filterIsInstance<RideResultEvent.Review>()
                .firstOrNull()
                ?.let { event ->
                    nextScreenIntents.add(
                        ReviewActivity.createIntent(
                            activity,
                            ReviewSource.RIDE,
                            event.ride.id,
                            event.ride.riderUuid,
                        ),
                    )
                }

            value.filterIsInstance<RideResultEvent.Balance>()
                .firstOrNull()
                ?.let { event ->
                    nextScreenIntents.add(
                        ShowBalanceEarnedActivity.createIntent(
                            activity,
                            event.balanceResponse,
                            event.ride,
                        ),
                    )
                }

            // Intents go in as varargs in the order they were added, so that order is the order
            // handed to pushActivities.
            activity.pushActivities(*nextScreenIntents.filterNotNull().toTypedArray())
        }
    }

    private class CollectCashDialogCollector(
        private val activity: PaymentWaitHelpActivity,
    ) : kotlinx.coroutines.flow.FlowCollector<CollectCashUiEvent> {
        /**
         * Tapping the cash button only leads to this dialog; the view model hears nothing more
         * until the user taps confirm. Title and message come from the string resource ids carried
         * by the event.
         */
        override suspend fun emit(value: CollectCashUiEvent) {
            MessageDialog(
                activity,
                title = activity.getString(value.titleRes),
                message = activity.getString(value.descRes),
                negativeButtonText = activity.getString(R.string.common_close),
                positiveButtonText = activity.getString(R.string.common_confirm),
                positiveListener = CollectCashConfirmAction(activity),
                positiveButtonType = ButtonStyle.Secondary,
            ).show()
        }

        private class CollectCashConfirmAction(
            private val activity: PaymentWaitHelpActivity,
        ) : () -> Unit {
            /**
             * Confirming routes back through the activity's view model, so the dialog itself holds
             * no payment logic.
             */
            override fun invoke() {
                activity.viewModel.onCollectCashBtnConfirmed()
            }
        }
    }
}
