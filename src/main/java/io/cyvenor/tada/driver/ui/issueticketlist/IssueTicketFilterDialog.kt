/*
 * Lets the user pick a date range and a status filter, and passes both to onApplyListener only
 * when Apply is tapped. The two lists report picks through callbacks that just record
 * selectedDateFilter and selectedStatusFilter. initData sets dateFrom and dateTo from the selected
 * date filter's datePair, and after that the date pickers change them, rejecting a start after the
 * end or an end before the start. Choosing Custom shows the date fields, and only a Custom result
 * carries the picked dates.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialog
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.FilterPopupBinding
import app.bank.display.getDateTimeLocalizeFormatter
import io.cyvenor.tada.driver.R
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.setOnSafeClickListener
import app.compose.util.LocalizedStringFormatter

class IssueTicketFilterDialog constructor(
    context: Context,
    private var selectedDateFilter: DateModel = DateModel.LastMonth,
    private var selectedStatusFilter: StatusFilter = StatusFilter.All,
    private val onApplyListener: (DateModel, StatusFilter) -> Unit
) : AppCompatDialog(context, R.style.BaseBottomSheetDialog) {

    private lateinit var binding: FilterPopupBinding
    /**
     * These are set in initData from the starting filter and are not refreshed when another date
     * chip is picked or Reset is tapped; they must be set before bindDateViews reads them.
     */
    private lateinit var dateFrom: DateTime
    private lateinit var dateTo: DateTime

    private val dateFilterAdapter: IssueTicketFilterAdapter by lazy { createDateAdapter(context) }
    private val statusFilterAdapter: StatusFilterAdapter by lazy { createStatusAdapter(context) }
    private val dateTimeFormatter: LocalizedStringFormatter by lazy { createDateTimeFormatter(context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the dialog take focus so the soft keyboard can be used
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        binding = FilterPopupBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Order matters: binding must exist before the adapters call back into
        // onDateFilterSelected, and dateFrom and dateTo must be set before bindDateViews formats
        // them.
        initData()

        bindDateViews()
        bindListeners()
    }

    fun initData() {
        selectedDateFilter.datePair().let {
            dateFrom = it.first
            dateTo = it.second
        }
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        binding.btApply.setOnSafeClickListener { onApplyClicked(it) }
        binding.btClose.setOnSafeClickListener { onCloseClicked(it) }
        binding.resetText.setOnSafeClickListener { onResetClicked(it) }
        binding.tvDateFrom.setOnSafeClickListener { showDateFromPicker(it) }
        binding.tvDateTo.setOnSafeClickListener { showDateToPicker(it) }
    }

    private fun showDateFromPicker(view: View) {
        // DatePickerDialog counts months from 0 while Joda counts from 1, so March (monthOfYear 3)
        // opens as picker month 2, and the callback adds 1 back.
        DatePickerDialog(
            context,
            { picker, year, month, dayOfMonth ->
                onDateFromSet(picker, year, month, dayOfMonth)
            },
            dateFrom.year,
            dateFrom.monthOfYear - 1,
            dateFrom.dayOfMonth,
        ).apply {
            // Days after the current moment cannot be picked.
            datePicker.maxDate = DateTime.now().withZone(DateTimeZone.getDefault()).millis
        }.show()
    }

    private fun onDateFromSet(
        picker: DatePicker,
        year: Int,
        month: Int,
        datOfMonth: Int
    ) {
        // beginDate keeps dateFrom's time of day and is used only for the check; if the new start
        // falls after dateTo, the pick is logged and dropped, leaving dateFrom and its label
        // unchanged.
        val beginDate = dateFrom.withDate(year, month + 1, datOfMonth)
        if (dateTo.isBefore(beginDate)) {
            Logger.e("endDate is Before beginDate")
        } else {
            // An accepted start is moved to midnight so the whole first day is included.
            dateFrom =
                dateFrom.withDate(year, month + 1, datOfMonth).withTime(0, 0, 0, 0)
            binding.tvDateFrom.text =
                dateTimeFormatter.getLocalizedString(dateFrom, "yyyy.MM.dd")
        }
    }

    private fun showDateToPicker(view: View) {
        DatePickerDialog(
            context,
            { picker, year, month, dayOfMonth ->
                onDateToSet(picker, year, month, dayOfMonth)
            },
            dateTo.year,
            dateTo.monthOfYear - 1,
            dateTo.dayOfMonth
        ).apply {
            datePicker.maxDate = DateTime.now().withZone(DateTimeZone.getDefault()).millis
        }.show()
    }

    private fun onDateToSet(
        picker: DatePicker,
        year: Int,
        month: Int,
        datOfMonth: Int
    ) {
        // This mirrors onDateFromSet: an end before dateFrom is logged and ignored.
        val endDate = dateTo.withDate(year, month + 1, datOfMonth)
        if (dateFrom.isAfter(endDate)) {
            Logger.e("beginDate is After endDate")
        } else {
            // An accepted end is pushed to the last millisecond of its day so the whole final day
            // is covered.
            dateTo = dateTo.withDate(year, month + 1, datOfMonth).withTime(
                23,
                59,
                59,
                999
            )
            binding.tvDateTo.text =
                dateTimeFormatter.getLocalizedString(dateTo, "yyyy.MM.dd")
        }
    }

    private fun bindDateViews() {
        setupDateFilter()
        setupStatusFilter()
        binding.tvDateFrom.text = dateTimeFormatter.getLocalizedString(dateFrom, "yyyy.MM.dd")
        binding.tvDateTo.text = dateTimeFormatter.getLocalizedString(dateTo, "yyyy.MM.dd")
    }

    private fun createDateAdapter(context: Context): IssueTicketFilterAdapter =
        IssueTicketFilterAdapter(context, false) {
            onDateFilterSelected(it)
        }

    private fun setupDateFilter() {
        binding.dateFilter.apply {
            adapter = dateFilterAdapter
            layoutManager = FlexboxLayoutManager(this@IssueTicketFilterDialog.context).apply {
                justifyContent = JustifyContent.FLEX_START
            }
        }

        // initFilter calls back into onDateFilterSelected right away, so groupCustomDate's
        // visibility matches the starting filter; this needs binding already inflated.
        dateFilterAdapter.initFilter(selectedDateFilter)
    }

    private fun createStatusAdapter(context: Context): StatusFilterAdapter =
        StatusFilterAdapter(context) {
            onStatusSelected(it)
        }

    private fun setupStatusFilter() {
        binding.statusFilter.apply {
            adapter = statusFilterAdapter
            layoutManager = FlexboxLayoutManager(this@IssueTicketFilterDialog.context).apply {
                justifyContent = JustifyContent.FLEX_START
            }
        }

        statusFilterAdapter.initFilter(selectedStatusFilter)
    }

    private fun onApplyClicked(view: View) {
        // The dialog is dismissed before the listener runs, and for Custom the adapter's
        // construction-time dates are replaced by dateFrom and dateTo.
        dismiss()
        // A custom range carries the dates picked in this dialog
        val dateFilter = if (selectedDateFilter is DateModel.Custom) {
            DateModel.Custom(dateFrom, dateTo)
        } else {
            selectedDateFilter
        }

        onApplyListener(
            dateFilter, selectedStatusFilter
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onResetClicked(view: View) {
        // Only the selections are reset, through each adapter's listener; dateFrom, dateTo and
        // their labels keep their current values.
        dateFilterAdapter.initFilter()
        statusFilterAdapter.initFilter()
    }

    private fun onDateFilterSelected(dateFilter: DateModel) {
        selectedDateFilter = dateFilter

        // Picking a preset hides the date fields but keeps dateFrom and dateTo for a later switch
        // back to Custom.
        binding.groupCustomDate.visibility = if (dateFilter is DateModel.Custom) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onStatusSelected(statusFilter: StatusFilter) {
        selectedStatusFilter = statusFilter
    }

    private fun createDateTimeFormatter(context: Context): LocalizedStringFormatter =
        context.getDateTimeLocalizeFormatter()
}
