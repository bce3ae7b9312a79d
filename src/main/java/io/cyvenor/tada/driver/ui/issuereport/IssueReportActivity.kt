/*
 * Shows an issue-report screen: a list of issues, a reason box with a character counter, and a
 * phone field, all backed by IssueReportViewModel, which holds the state. User input flows one way
 * into the view model through setReason, setPhoneNumber and sendIssueReport. View model state
 * flows back through LiveData and flows collected while the screen is started; these toggle the
 * reason box, sync the phone text, enable the confirm button and show the success dialog. onCreate
 * sets the content view first, then builds views, attaches listeners and finally starts observing.
 */
package io.cyvenor.tada.driver.ui.issuereport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CancelReasonBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import kotlinx.coroutines.launch
import app.util2.dp2px
import app.ui.setOnSafeClickListener

class IssueReportActivity : IssueReportBaseActivity() {

    companion object {
        /**
         * Both extras are always put, so when an argument is left at its default the key is still
         * present with a null value.
         */
        fun createIntent(
                context: Context,
                region: RegionConfiguration? = null,
                phone: String? = null
        ): Intent = Intent(context, IssueReportActivity::class.java).apply {
            putExtra("EXTRA_REGION", region)
            putExtra("EXTRA_PHONE", phone)
        }
    }

    /**
     * Not thread-synchronized, so it is only touched from the main thread; the first access in
     * onCreate inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CancelReasonBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<IssueReportViewModel>()

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        binding.reasonEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // The text is trimmed before counting and before it reaches the view model, so "
                // ab " shows a length of 2 and stores "ab"; a null sequence updates nothing.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.trim()?.let{
                        binding.characterCountText.setText(getString(R.string.reason_text_length_format, it.length.toString()))
                        viewModel.setReason(it)
                    }
                }
            }
        )
        with(binding) {
            // skipInitialValue keeps the field's text at subscription time from being sent; each
            // later change sends the field's current text rather than the emitted sequence.
            mvlPhoneEditText.textChanges().skipInitialValue().subscribe { sequence ->
                viewModel.setPhoneNumber(binding.mvlPhoneEditText.text)
            }
            confirmButton.setOnSafeClickListener {
                viewModel.sendIssueReport()
            }
        }
    }

    private fun setupViews() {
        binding.includeToolbar.includeToolbar.apply {
            navigationIcon = ContextCompat.getDrawable(this@IssueReportActivity.context, R.drawable.btn_back_60)
        }
        binding.issueListView.apply {
            layoutManager = LinearLayoutManager(this@IssueReportActivity, LinearLayoutManager.VERTICAL, false)
            adapter = viewModel.setListAdapter()
        }
        // The watcher only fires on edits, so the counter is seeded with "0" here.
        binding.characterCountText.setText(getString(R.string.reason_text_length_format,"0"))
        val mobileText = getString(R.string.mobile)
        // The label is "mobile" in gray followed by a pink " *", and one 14dp size span covers the
        // whole label.
        binding.mvlPhoneEditText.setLabel(
            SpannableStringBuilder().apply {
                val regularColor = ContextCompat.getColor(context, R.color.gray_600)
                val coloredSpanRegular = ForegroundColorSpan(regularColor)
                inSpans(coloredSpanRegular) { append(mobileText) }
                val requiredColor = ContextCompat.getColor(context, R.color.warm_pink)
                val coloredSpanRequired = ForegroundColorSpan (requiredColor)
                inSpans(coloredSpanRequired) { append(" *") }
                setSpan(AbsoluteSizeSpan(14.dp2px(context)),0, this.length,0)
            }
        )
        // A null result leaves the phone field's country list as it was.
        viewModel.getAvailableRegionCodes()?.let { binding.mvlPhoneEditText.setCustomMasterCountries(it) }
    }

    private fun observeViewModel() {
        // The loading counter's value is handed straight to showProgress.
        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count)
        }

        // Each collector below runs only while the activity is at least STARTED; it is cancelled
        // on stop and restarted on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.commentViewVisibleState.collect { visible ->
                    binding.reasonEdit.isVisible = visible
                    binding.characterCountText.isVisible = visible
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Writing only when the text differs avoids re-setting the same value, which would
                // fire textChanges and call setPhoneNumber again.
                viewModel.getInputPhoneNumber().collect { value ->
                    if (binding.mvlPhoneEditText.text != value) binding.mvlPhoneEditText.text = value
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmButtonEnabledState.collect { isEnabled ->
                    binding.confirmButton.isEnabled = isEnabled
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showReportSuccessDialog.collect {
                    // The dialog has only an OK button, and confirming it closes the screen; the
                    // cancel listener does nothing.
                    ConfirmDialog2(
                        context = context,
                        titleText = getString(R.string.text_report_sent),
                        messageText = getString(R.string.text_issue_reported_toast_message),
                        cancelListener = { },
                        confirmListener = { finish() },
                        onlyOK = true,
                    ).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the setup calls below, which all read views from the
        // binding.
        setContentView(binding.root)
        showActionBar()
        setupViews()
        setupListeners()
        observeViewModel()
    }
}
