/*
 * Shows the driver's registration document list and a submit button, all driven by the view
 * model's UI state and one-shot events. onCreate inflates the layout, sets up the list and the
 * button, starts the observers and gives goDetail to the view model as its item click callback.
 * onResume asks the view model for the documents again each time the screen comes back. Button
 * visibility, the enabled flag and the list are each collected in their own coroutine while the
 * activity is started. After a list update that asks for it, the list scrolls to the first
 * NotRegistered document.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import app.bank.display.showToast
import app.ui.clicksOnce
import app.ui.navigateToSupport
import app.ui.setOnSafeClickListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.binding.RegistrationOptionsBinding

class RegistrationStatusActivity : RegistrationStatusActivityBase() {

    companion object {
        fun createIntent(context: Context) = Intent(context, RegistrationStatusActivity::class.java)
    }

    private val viewModel by viewModels<RegistrationStatusViewModel>()

    /**
     * Lazy without locking is enough because it is first read on the main thread, when
     * setContentView runs in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationOptionsBinding.inflate(layoutInflater)
    }

    internal val adapter = RegistrationListAdapter()

    /**
     * Reads the current value of the view model's region holder, so it can be null until that
     * value is set.
     */
    override val regionCode: String?
        get() = viewModel.getRegionCode().value

    /**
     * Left empty, so this screen shows no remarks for a document.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
    }

    private fun goDetail(fieldName: String, driverType: DriverType?, taxiCompany: String?) {
        // Wraps the single tapped field name in a list, which is the form the base method's first
        // argument takes.
        mapToStartActivity(
            arrayListOf(fieldName),
            driverType,
            taxiCompany,
            false,
        )
    }

    private fun setupSubmitButton() = with(binding) {
        submitButton.setOnSafeClickListener {
            viewModel.onSubmitButtonClicked()
        }
    }

    private fun handleUiEvent(uiEvent: RegistrationDialog) {
        when (uiEvent) {
            is RegistrationDialog.ShowSubmitDialog -> {
                // Submit confirmation: there is no description, cancelling does nothing, and only
                // the submit button runs the listener that came with the event.
                ConfirmDialog3(
                    this,
                    uiEvent.title,
                    null,
                    uiEvent.cancel,
                    {},
                    uiEvent.submit,
                    uiEvent.positiveListener,
                    null,
                    false,
                    true,
                ).show()
            }
            is RegistrationDialog.ShowNotCompletedDialog -> {
                // Only shows information: it has a title, a description and a confirm label, both
                // listeners are empty, and there is no cancel label.
                ConfirmDialog3(
                    this,
                    uiEvent.title,
                    uiEvent.desc,
                    null,
                    {},
                    null,
                    {},
                    uiEvent.confirm,
                    true
                ).show()
            }
            is RegistrationDialog.NoDialog -> {
                // Opens ReceivingActivity without finishing this activity, so this screen stays on
                // the back stack.
                startActivity(ReceivingActivity.createIntent(this))
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvRegistrationOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvRegistrationOptions.adapter = adapter
    }

    // Brings the first not yet registered document to the top of the list
    private fun scrollToFirstActionDocument(documentList: List<DocumentItem>) {
        val firstActionDocumentPosition = documentList.indexOfFirst { 
            it.documentStatusType is DocumentStatus2.NotRegistered 
        }
        
        // indexOfFirst gives -1 when every document is past NotRegistered, so there is nothing to
        // scroll to.
        if (firstActionDocumentPosition < 0) return
        
        val layoutManager = binding.rvRegistrationOptions.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // The child index is relative to the first visible row. For example, target 7 with first
        // visible row 3 gives child 4. A target that is not on screen falls outside the child
        // range and returns null.
        val targetView = binding.rvRegistrationOptions.getChildAt(firstActionDocumentPosition - firstVisiblePosition)
        
        if (targetView != null) {
            // Scrolling by the row's distance from the top padding leaves the row flush at the top
            // of the list.
            val offset = targetView.top - binding.rvRegistrationOptions.paddingTop
            binding.rvRegistrationOptions.smoothScrollBy(0, offset)
        } else {
            // Rows that are not laid out have no view to measure, so the list jumps to them
            // without animation.
            binding.rvRegistrationOptions.scrollToPosition(firstActionDocumentPosition)
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            // The !! throws if the counter ever emits null.
            showProgress(it!!)
        }
        viewModel.alertMessage.observe(this) {
            // Content that has already been handled returns null, so each message is toasted once,
            // even when a new observer attaches.
            val content = it.getContentIfNotHandled() ?: return@observe
            showToast(content)
        }
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and starts again when it returns to
            // STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState()
                    .map { it.submitButtonVisibility }
                    .collect { visible ->
                        binding.submitButton.visibility = if (visible) View.VISIBLE else View.GONE
                    }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState()
                    .map { it.submitButtonEnabled }
                    .collect { enabled ->
                        binding.submitButton.isEnabled = enabled
                    }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list and the scroll flag are compared together, so an equal pair is neither
                // submitted again nor scrolled again.
                viewModel.getUiState()
                    .map { it.documentListWithScrollPosition }
                    .distinctUntilChanged()
                    .collect { (documentList, shouldScroll) ->
                        adapter.submitList(documentList) {
                            if (shouldScroll) {
                                binding.rvRegistrationOptions.post {
                                    scrollToFirstActionDocument(documentList)
                                }
                            }
                        }
                    }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiEvent().collect {
                    handleUiEvent(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupRecyclerView()
        setupSubmitButton()
        observeViewModel()
        // Assigned after the observers start. The view model calls it with the tapped document's
        // field, driver type and taxi company.
        viewModel.documentItemClickListener = ::goDetail
    }

    /**
     * The subscription returned for the help item is not kept, and this suppression silences the
     * lint warning about that.
     */
    @SuppressLint("CheckResult")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        menu?.findItem(R.id.action_help)?.clicksOnce()?.subscribe {
            startActivity(navigateToSupport())
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which includes the first one right after onCreate.
        viewModel.getDriverDocument(true)
    }
}
