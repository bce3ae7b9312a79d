/*
 * Runs the screen shown while a ride's payment is awaited: the two buttons forward their clicks to
 * PaymentWaitHelpViewModel, and the view model's state and event streams drive the UI back. Each
 * piece of uiState (collect button text, check button visibility, processing visibility, help
 * text) is collected in its own coroutine and written straight to the binding. Navigation and
 * dialog streams go to collector objects bound to this activity. All collection is tied to the
 * STARTED state, so nothing reaches the views between onStop and the next onStart. Callers build
 * the launching intent with createIntent, which may carry a ride.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.PaymentProcessingBinding
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.ui.setOnSafeClickListener

class PaymentWaitHelpActivity : HiltPaymentWaitHelpActivity() {
  val viewModel: PaymentWaitHelpViewModel by viewModels()

  companion object {
    // The ride defaults to null, and then the extra is still written, as null, under the
    // EXTRA_RIDE key.
    fun createIntent(context: Context, ride: RideModel? = null): Intent =
      Intent(context, PaymentWaitHelpActivity::class.java).apply {
        putExtra("EXTRA_RIDE", ride)
      }

    const val EXTRA_CHECK_QR_PAY_STATUS: String = "EXTRA_CHECK_QR_PAY_STATUS"
  }

  /**
   * Inflation happens on first access, which is the setContentView call in onCreate. NONE drops
   * locking, so read this only from the main thread.
   */
  val binding: PaymentProcessingBinding by lazy(LazyThreadSafetyMode.NONE) {
    PaymentProcessingBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    setupClickListeners()

    showActionBar()
    observeViewModel()
  }

  private fun setupClickListeners() {
    binding.btnCollectCash.setOnSafeClickListener { handleCollectCashClick(it) }
    binding.btnCheck.setOnSafeClickListener { handleCheckClick(it) }
  }

  private fun handleCollectCashClick(view: View) {
    viewModel.onCollectCashBtnClicked()
  }

  private fun handleCheckClick(view: View) {
    viewModel.onPaymentStatusCheckBtnClicked()
  }

  /**
   * The opt-in is needed for mapLatest. Every block below runs inside repeatOnLifecycle(STARTED),
   * which starts collection again at each onStart and cancels it at onStop, so emissions made
   * while the screen is stopped are not collected here.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  private fun observeViewModel() {
    // This LiveData observer is bound to the activity's lifecycle and passes the raw counter value
    // to showProgress.
    viewModel.loadingCounter.observe(this, ::handleLoadingCounter)
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState
          .mapLatest { it.collectButtonText }
          .collect { binding.btnCollectCash.text = it }
      }
    }
    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState
          .mapLatest { it.isCheckButtonVisible }
          .collect { binding.btnCheck.isVisible = it }
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // This stream uses map rather than mapLatest, and with these synchronous selectors both
        // yield the same values.
        viewModel.uiState
          .map { it.isPaymentProcessingBtnVisible() }
          .collect(PaymentProcessingVisibilityCollector(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState
          .map { it.descText }
          .collect { binding.helpDesc.text = it }
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Any emission closes this screen, handing the status message back to the caller.
        viewModel.navigateToPaymentWait
          .collect(ResultFinisher(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.navigateToOrderResultConfirm
          .collect(OrderResultStarter(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.navigateToNextScreenList
          .collect(NextScreenPusher(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showCollectCash
          .collect(CollectCashDialogCollector(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.showReportTrip
          .collect(ReportTripDialogEmitter(this@PaymentWaitHelpActivity))
      }
    }

    lifecycleScope.launch {
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.onPaymentFailed
          .collect(CollectMessageDialogEmitter(this@PaymentWaitHelpActivity))
      }
    }
  }

  private fun handleLoadingCounter(integer: Int) {
    showProgress(integer)
  }
}
