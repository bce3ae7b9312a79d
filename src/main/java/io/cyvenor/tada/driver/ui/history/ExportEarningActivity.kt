/*
 * Shows an earnings export screen where the driver picks a month, then either has an XLSX report
 * emailed or downloads a file and opens the system share sheet. A view-binding layout is hosted
 * inside a Compose Scaffold, and a month picker bottom sheet is drawn alongside it. The selected
 * month and the picker's visibility live in HistoryViewModel. The sheet, the picker button and the
 * intent extras all write to that state, and a collector turns it back into the button label.
 * Export and download results come back through view model streams that drive progress, dialogs,
 * toasts and the share intent.
 */
package io.cyvenor.tada.driver.ui.history

import actionbar.toggleActionBarTheme
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.PrefKey
import app.bank.display.PreferenceStore
import app.bank.display.calendarType
import app.bank.display.getDateTimeLocalizeFormatter
import app.bank.display.showToast
import app.bank.display.toLongFormatDate
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.designsystem.component.MvlDatePickerBottomSheet
import app.extension.toLocalizedString
import app.messageview.CustomWarningToast
import app.scaffold.DateVisibility
import app.theme.ColorPalette
import app.ui.isValidEmail
import app.ui.setOnSafeClickListener
import app.ui.binding.ExportReportBinding
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import java.text.DateFormatSymbols
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts from createIntent's extras and deletes the cached export files when destroyed.
 */
class ExportEarningActivity : HiltExportEarningActivity() {

    @Inject lateinit var tadaPreference: PreferenceStore

    private val viewModel: HistoryViewModel by viewModels()

    /**
     * One inflated tree is shared: the Compose AndroidView shows binding.root, while the click
     * listeners and observers write to the same views.
     */
    private val binding: ExportReportBinding by lazy(LazyThreadSafetyMode.NONE) { ExportReportBinding.inflate(layoutInflater) }

    /**
     * Upper bound of the month picker, and the fallback start month; the extra is read on first
     * access. Example: "2023-09-01" parses to midnight on 1 Sep 2023 in the default zone. A null
     * or differently formatted string throws inside runCatching and falls back.
     */
    private val lastFinalizedMonth: DateTime by lazy {
        val raw = intent.getStringExtra(EXTRA_LAST_FINALIZED_MONTH)
        val parsed = runCatching { DateTime.parse(raw, DateTimeFormat.forPattern("yyyy-MM-dd")) }.getOrNull()

        // If the extra is missing or unparsable, default to the first day of the current month
        parsed ?: DateTime.now().withDayOfMonth(1)
    }


    /**
     * setContent runs before the binding helpers. Each helper touches binding, so the lazy inflate
     * has already happened by the time AndroidView's factory asks for binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ExportEarningScreen()
        }

        populateFields()
        setupClickListeners()
        observeViewModel()

        val initialDateStr = intent.getStringExtra(EXTRA_INITIAL_DATE)
        // Parsed with Joda's default ISO parser, which reads the DateTime.toString() form that
        // createIntent stores. A missing extra makes parse throw, and runCatching turns that into
        // null.
        val parsedInitialDate = runCatching { DateTime.parse(initialDateStr) }.getOrNull()

        val dateToDisplay = parsedInitialDate ?: lastFinalizedMonth
        // Set after observeViewModel so the selectedDate collector labels the button with this
        // month once the activity starts.
        viewModel.setSelectedDate(dateToDisplay)
    }

    @Composable
    fun ExportEarningScreen() {
        val isDatePickerOpen by viewModel.datePickerVisible.collectAsStateWithLifecycle()
        val currentSelectedDate by viewModel.selectedDate.collectAsStateWithLifecycle()
        // Chooses the calendar system the bottom sheet uses, from the view model's region.
        val calendarType = calendarType(viewModel.region)

        // Lower bound of the date picker range
        val rangeFrom = remember { DateTime().withDate(2018, 1, 1) }

        // Top and bottom inner padding are applied to the hosted layout, and the system bars inset
        // is applied to the Scaffold itself.
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars)
        ) { innerPadding ->
            AndroidView(
                factory = { binding.root },
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.white)
                    .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding()),
                update = {
                    showActionBar()
                    toggleActionBarTheme()
                }
            )
        }

        // Shown while datePickerVisible is true. Only YearMonth is selectable, within 2018-01 up
        // to lastFinalizedMonth.
        MvlDatePickerBottomSheet(
            isVisible = isDatePickerOpen,
            dateVisibility = DateVisibility.YearMonth,
            isConfirmEnabled = true,
            calendarType = calendarType,
            selectedDate = currentSelectedDate,
            minDate = rangeFrom, // Hardcoded range start
            maxDate = lastFinalizedMonth,
            titleText = stringResource(R.string.export_earning_date_label),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.apply),
            onDismiss = { viewModel.setDatePickerVisible(false) },
            onItemSelected = { year, month, _ -> // Selected date is YYYY-MM-01
                val monthStart = DateTime().withDate(year, month, 1)
                viewModel.setSelectedDate(monthStart)
            }
        )
    }


    private fun populateFields() {
        // Builds the button label as the export text followed by the extension in parentheses, for
        // example "Export (.xlsx)" if the strings hold those values.
        binding.exportButton.text = getString(R.string.earning_history_export_value) + " (" + getString(R.string.earning_history_export_xlsx_extension) + ")"
        // Pre-fills the email field from the stored preference; the user may edit it before
        // exporting.
        binding.emailAddressEditText.text = tadaPreference.getString(PrefKey.email)
    }

    private fun setupClickListeners() {
        binding.exportButton.setOnSafeClickListener {
            onExportClicked(it)
        }
        binding.shareButton.setOnSafeClickListener {
            onShareClicked(it)
        }
        binding.monthlyExportDatePicker.setOnSafeClickListener {
            onDatePickerClicked(it)
        }
    }
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count!!)
        }

        // The first when toggles progress and the button's enabled state; the second reacts to the
        // outcome. The button stays disabled while loading, so a second export cannot start until
        // the first ends.
        viewModel.exportEarningResponse.observe(this, object : Observer<Resource<*>?> {
            override fun onChanged(allowed: Resource<*>?) {
                if (allowed == null) return
                when (allowed.status) {
                    ResourceStatus.LOADING -> {
                        showProgress()
                        binding.exportButton.isEnabled = false
                    }
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                        binding.exportButton.isEnabled = true
                    }
                }
                when (allowed.status) {
                    ResourceStatus.SUCCESS -> {
                        showExportSuccessDialog()
                    }

                    ResourceStatus.ERROR -> {
                        // Falls back to the generic message when the error, its message or its
                        // text is null or blank.
                        val message = allowed.error
                            ?.message
                            ?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.something_went_wrong_message)
                        showToast(message)
                    }

                    ResourceStatus.LOADING -> {}
                }
            }
        })

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest runs only while STARTED; repeatOnLifecycle restarts collection
                // each time the activity returns to STARTED.
                viewModel.errorMessage.collectLatest { message ->
                    CustomWarningToast
                        .make(lifecycleScope, this@ExportEarningActivity, message.orEmpty(), gravity = 49)
                        ?.show()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shareDownloadResponse.collectLatest { file ->
                    try {
                        // A file that does not exist is ignored silently, and no share sheet
                        // opens.
                        if (file.exists()) {
                            // The authority must match a FileProvider declared in the manifest. A
                            // file outside that provider's configured paths makes getUriForFile
                            // throw, which the catch below swallows.
                            val uri = FileProvider.getUriForFile(
                                context,
                                "io.cyvenor.tada.driver.provider",
                                file
                            )

                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // A wildcard MIME type lets any app that accepts ACTION_SEND with
                                // a stream appear in the chooser.
                                type = "*/*"
                                putExtra(Intent.EXTRA_STREAM, uri)
                                // Added to the flags set earlier in this block, so the read
                                // grant is kept alongside this value.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }

                            startActivity(shareIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedDate.collectLatest { selectedDate ->
                    // Update the date picker label (e.g., "Sep, 2023")
                    binding.monthlyExportDatePicker.text = formatMonthLabel(
                        selectedDate.year,
                        selectedDate.monthOfYear - 1 // DateTime months are 1-12, shortMonths is 0-indexed
                    )
                }
            }
        }
    }

    private fun showExportSuccessDialog() {
        val title = getString(R.string.export_success_title)
        // Reads the email field when the success arrives, so it shows the current text, which may
        // differ from the address that was submitted.
        val message = getString(R.string.export_email_success, binding.emailAddressEditText.text.toString().trim())
        val positiveButtonText = getString(R.string.export_success_title)

        MessageDialog2(
            mContext = this@ExportEarningActivity,
            titleDialog = title,
            message = message,
            positiveButtonText = positiveButtonText,
            positiveListener = {
                finish()
            },
            negativeListener = {},
            onlyOK = true
        ).show()
    }

    /**
     * monthIndex is zero-based. Example: year 2023, index 8 gives shortMonths[8], which is "Sep"
     * in an English locale, so the label reads "Sep, 2023". The year goes through the localized
     * formatter so it follows the app's date formatting.
     */
    private fun formatMonthLabel(year: Int, monthIndex: Int): String {
        val yearFormatter = this@ExportEarningActivity.getDateTimeLocalizeFormatter()
        val yyyy = DateTime(
            year,
            1,
            1,
            0,
            0
        ).toLocalizedString(yearFormatter, "yyyy")

        val monthNames = DateFormatSymbols.getInstance(appLocale).shortMonths
        return "${monthNames[monthIndex]}, $yyyy"
    }

    private fun onExportClicked(v: View) {
        // Invalid input only sets an error on the field; nothing is sent to the view model.
        if (!binding.emailAddressEditText.text.isValidEmail()) {
            binding.emailAddressEditText.setError(R.string.please_enter_valid_email)
        } else {
            viewModel.exportEarning(
                MonthlyEarningParam(
                    driverName = tadaPreference.userName.toString(),
                    date = (viewModel.selectedDate.value).toLongFormatDate(),
                    email = binding.emailAddressEditText.text.toString().trim(),
                    region = tadaPreference.region
                        ?: RegionConfiguration.SINGAPORE.code
                )
            )
        }
    }

    private fun onShareClicked(v: View) {
        // Unlike export, the email is not validated here. The share sheet opens later, from the
        // shareDownloadResponse collector.
        viewModel.downloadEarning(
            context = context,
            driverName = tadaPreference.userName.toString(),
            date = (viewModel.selectedDate.value).toLongFormatDate(),
            email = binding.emailAddressEditText.text.toString().trim(),
            region = tadaPreference.region ?: RegionConfiguration.SINGAPORE.code
        )
    }

    private fun onDatePickerClicked(v: View) {
        viewModel.setDatePickerVisible(true)
    }

    /**
     * onDestroy also runs on configuration changes such as rotation, so the cached files are
     * removed then as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Delete cached monthly earning files
        val files = this.cacheDir.listFiles()
        // listFiles can return null, which the safe calls treat as no files. The match is a
        // case-sensitive substring test on the file name.
        files?.toList()?.filter { it.name.contains("tada_monthly_earning", false) }
            ?.forEach { it.delete() }
    }

    companion object {
        private const val EXTRA_INITIAL_DATE = "EXTRA_INITIAL_DATE"
        private const val EXTRA_LAST_FINALIZED_MONTH = "EXTRA_LAST_FINALIZED_MONTH"

        /**
         * initialDate is stored as its ISO string and lastFinalizedMonth as given. A null for
         * either leaves the extra null, and onCreate then falls back.
         */
        fun createIntent(
            context: Context,
            initialDate: DateTime? = null,
            lastFinalizedMonth: String?
        ): Intent {
            return Intent(context, ExportEarningActivity::class.java).apply {
                putExtra(EXTRA_INITIAL_DATE, initialDate?.toString())
                putExtra(EXTRA_LAST_FINALIZED_MONTH, lastFinalizedMonth)
            }
        }
    }
}
