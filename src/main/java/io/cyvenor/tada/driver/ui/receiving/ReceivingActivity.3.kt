package io.cyvenor.tada.driver.ui.receiving

import app.ui.binding.MainDrawerBinding as ActivityReceivingBinding
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReceivingActivity
constructor() : BaseActivity<ActivityReceivingBinding>(ActivityReceivingBinding::inflate) {

    private val driverViewModel by viewModels<DriverViewModel>()

    private val sharedViewModel by viewModels<SharedViewModel>()

    override fun ActivityReceivingBinding.setup() {
        observeViewModel()
    }

    /**
     * Collects the view model flows while the activity is at least started.
     * Collection is restarted whenever the lifecycle re-enters that state.
     */
    private fun observeViewModel() {
        // collectLatest suspends until its flow completes, so each flow gets its own coroutine.
        // Sharing one block would leave later collectors waiting on earlier ones.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                driverViewModel.stopDailyHealthDeclarationWorker.collectLatest {
                    // The stop action runs only while the worker reports running, so an emission
                    // with no running worker does nothing.
                    if (driverViewModel.isDailyHealthDeclarationWorkerRunning()) driverViewModel.stopDailyHealthDeclarationWorkerAction()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished block when a newer value arrives.
                driverViewModel.uiEvent.collectLatest {
                    it.actionForUi { message -> binding.root.snackBar(message) }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.splashInitDataState.collectLatest {
                    if (it.isSuccess) {
                        NewsDialog().showSafe(supportFragmentManager)
                    } else if (it.isFailure) {
                        AppLog.e("${it.getErrorDetail()}")
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                driverViewModel.navigateToNewsDetail.collectLatest {
                    NewsDialog().showSafe(supportFragmentManager)
                }
            }
        }
    }
}
