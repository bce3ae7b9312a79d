/*
 * Shows a paged history of incentive action logs for a committed date range and set of point
 * filters, together with point and token totals. Each time the screen resumes it clears the list
 * and requests the first page. Scrolling to the bottom requests the next page, using the id of the
 * last log received as the cursor. The filter popup edits local copies of the range and of the
 * filter selection, and those copies take effect only when Save is pressed. One LiveData observer
 * turns each response into progress, totals, list rows and the paging flags `loading` and
 * `reachedEnd`.
 */
package io.cyvenor.tada.driver.ui.incentive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import build.DeployConfig
import com.prisania.easiway.ewsharedlibrary.Models.MvlLevel
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.jakewharton.rxbinding2.view.clicks
import com.jay.widget.StickyHeadersLinearLayoutManager
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.FilterPopupBinding
import databinding.IncentiveHistoryBinding
import deploy.DeployPhase
import app.ui.bold
import app.ui.close
import app.ui.fontSize
import app.ui.hide
import app.ui.removeShadow
import app.ui.show
import app.ui.toPrettyNumberString
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.type.MvlPointFilter
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.chat.DateFormatter
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import timber.log.Timber
import app.bank.display.PreferenceStore
import util.datePickerConstraintsBuilder

class IncentiveHistoryActivity : BaseActivity(), HasAndroidInjector {
    companion object {
        /**
         * Formats the from and to fields in the filter popup. Requests use `DateTime.toString()`
         * instead.
         */
        private val dateFormatter = DateTimeFormat.forPattern("yyyy.MM.dd")

        fun createIntent(context: Context) = Intent(context, IncentiveHistoryActivity::class.java)

        /**
         * Null in the Debug deploy phase, otherwise a fixed UTC instant. It is the earliest
         * allowed begin date, and when it is set the date pickers are built with
         * `datePickerConstraintsBuilder`.
         */
        private val mvlOpenDay: DateTime? =
            if (DeployConfig.DEPLOY_PHASE != DeployPhase.Debug) DateTime("2019-02-26T00:00:00.000Z") else null
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads `viewModelFactory` on first access, so the injected field must
     * already be set by then.
     */
    private val viewModel by viewModels<SendMVLCoinViewModel> { viewModelFactory }

    /**
     * End of today in local time, kept in the UTC zone. It is the default end date and the upper
     * limit passed to the picker constraints helper.
     */
    private lateinit var now: DateTime
    private lateinit var nowBeforeMonth: DateTime
    private var level: MvlLevel? = null
    /**
     * The committed range, held in UTC. Every page request sends both values as strings.
     */
    lateinit var beginDate: DateTime
    lateinit var endDate: DateTime
    /**
     * Paging cursor. Null means the next request fetches the first page.
     */
    private var lastLogId: String? = null
    /**
     * Set after each successful page. It stops further page requests once a page comes back short.
     */
    private var reachedEnd: Boolean = false
    /**
     * Blocks a second scroll-triggered request while one is in flight.
     */
    private var loading: Boolean = false
    /**
     * Replaced with a copy on Save. The popup's selection is compared against it and restored from
     * it on cancel.
     */
    private var selectedFilters:MutableList<MvlPointFilter> = mutableListOf()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { IncentiveHistoryBinding.inflate(layoutInflater) }
    private val adapter = IncentiveLogAdapter(this)
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    /**
     * Inflated on the first access, which happens when the filter popup is first built or opened.
     */
    private val filterBinding by lazy { FilterPopupBinding.inflate(LayoutInflater.from(context)) }
    private val filterPopup: PopupWindow by lazy {
        PopupWindow(filterBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            animationStyle = R.style.filter_popup_window_animation
        }
    }
    /**
     * Properties initialise in declaration order, so the adapter receives the list instance
     * `selectedFilters` holds at construction time.
     */
    private val filterAdapter = FilterAdapter(this, MvlPointFilter.values(), selectedFilters)

    override fun onBackPressed() {
        // While the popup is open, Back discards the uncommitted edits instead of leaving the
        // screen.
        if (filterPopup.isShowing) {
            cancelFilter()
        } else super.onBackPressed()
    }

    /**
     * Closes the popup and resets the adapter's selection to a copy of the committed filters.
     * Example: committed [A], user ticks B, then cancels; the adapter goes back to [A].
     */
    private fun cancelFilter() {
        filterPopup.close()
        if (selectedFilters != filterAdapter.selectedKeys) {
            filterAdapter.selectedKeys = selectedFilters.toMutableList()
        }
    }

    /**
     * Clears the rows, shows the empty state and drops the cursor, so the next request starts from
     * the first page.
     */
    private fun resetList() {
        updateEmptyState(true)
        lastLogId = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.incentiveList.adapter = adapter
        binding.incentiveList.layoutManager = StickyHeadersLinearLayoutManager<IncentiveLogAdapter>(this)

        // setup begin and end date
        now = DateTime.now().withTime(23, 59, 59, 999).withZone(DateTimeZone.UTC)
        // `now` is UTC-zoned, so this is midnight UTC 30 days earlier, not local midnight.
        nowBeforeMonth = now.minusDays(30).withTime(0,0,0,0)

        // if mvl is open, check if open day is before 30 days before now. choose the newer day
        beginDate = mvlOpenDay?.let {
            if (it.isBefore(nowBeforeMonth)) { nowBeforeMonth } else { it } } ?: nowBeforeMonth
        endDate = now

        showActionBar()

        setupListeners()

        removeFilterButtonShadow()

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts from the first page using the committed range and filters.
        resetList()
        viewModel.getMvlActionLogs(beginDate = beginDate.toString(), endDate = endDate.toString(), filters = selectedFilters)
    }

    private fun setupListeners() {
        binding.incentiveList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // `canScrollVertically(1)` is false only at the bottom of the list. `loading` is
                // set before the request so repeated scroll events cannot fire it again.
                if (!binding.incentiveList.canScrollVertically(1) && !reachedEnd && !loading) {
                    loading = true
                    viewModel.getMvlActionLogs(lastLogId, beginDate = beginDate.toString(), endDate = endDate.toString(), filters = selectedFilters)
                }
            }
        })

        // Each click starts from the committed range converted to the default zone. `begin` and
        // `end` are captured by the listeners below and edited in place until Save.
        binding.filterButton.clicks().subscribe {
            var begin = beginDate.withZone(DateTimeZone.getDefault())
            var end = endDate.withZone(DateTimeZone.getDefault())

            filterBinding.filterList.adapter = filterAdapter
            filterBinding.filterList.layoutManager = LinearLayoutManager(this@IncentiveHistoryActivity)

            filterAdapter.notifyDataSetChanged()

            filterBinding.fromEdit.text = begin.toString(dateFormatter)
            filterBinding.toEdit.text = end.toString(dateFormatter)

            filterBinding.closeButton.clicks().subscribe {
                cancelFilter()
            }

            filterBinding.resetButton.clicks().subscribe {
                // Resets only the popup's local state to the last 30 local days with no filters
                // selected. Nothing is requested until Save.
                end = DateTime.now().withTime(23, 59, 59, 999).withZone(DateTimeZone.getDefault())
                begin = end.minusDays(30).withTime(0, 0, 0, 0)
                filterBinding.fromEdit.text = begin.toString(dateFormatter)
                filterBinding.toEdit.text = end.toString(dateFormatter)
                filterAdapter.selectedKeys.clear()
                filterAdapter.notifyDataSetChanged()
            }

            filterBinding.fromEdit.clicks().subscribe {
                // The picker opens on the current local begin date.
                val builder = MaterialDatePicker.Builder.datePicker().setSelection(begin.millis)
                // With no open day, the picker opens at `begin`, stops at the current `end` and
                // only allows dates up to today. Otherwise the helper is given begin, the open day
                // and `now`.
                val constraintBuilder = if (mvlOpenDay == null)  {
                    CalendarConstraints.Builder()
                        .setOpenAt(begin.millis)
                        .setEnd(end.millis)
                        .setValidator(DateValidatorPointBackward.now())
                } else {
                    datePickerConstraintsBuilder(begin.millis, mvlOpenDay.millis, now.millis)
                }
                builder.setCalendarConstraints(constraintBuilder.build())
                val picker = builder.build()
                picker.show(supportFragmentManager, picker.toString())
                picker.addOnPositiveButtonClickListener {
                    // The selected millis are split into year, month and day, and applied with
                    // `withDate`, so `begin` keeps its time of day.
                    val selection = picker.selection as Long
                    val fromYear = DateFormatter.formatYear(selection).toInt()
                    val fromMonth = DateFormatter.formatMonth(selection).toInt()
                    val fromDate = DateFormatter.formatSingleDate(selection).toInt()
                    // A begin date later than `end` is only logged. The field and `begin` stay
                    // unchanged.
                    if (end.isBefore(begin.withDate(fromYear, fromMonth, fromDate).millis)) {
                        Timber.d("__Error : begin > end")
                    } else {
                        // Only reached when the new begin date is not after `end`.
                        begin = begin.withDate(fromYear,fromMonth, fromDate)
                        filterBinding.fromEdit.text = begin.toString(dateFormatter)
                    }
                }
                picker.addOnNegativeButtonClickListener {
                }
            }

            filterBinding.toEdit.clicks().subscribe {
                val builder = MaterialDatePicker.Builder.datePicker().setSelection(end.millis)
                val constraintBuilder = if (mvlOpenDay == null)  {
                    CalendarConstraints.Builder()
                        .setOpenAt(end.millis)
                        .setEnd(end.millis)
                        .setValidator(DateValidatorPointBackward.now())
                } else {
                    datePickerConstraintsBuilder(end.millis, mvlOpenDay.millis, now.millis)
                }
                builder.setCalendarConstraints(constraintBuilder.build())
                val picker = builder.build()
                picker.show(supportFragmentManager, picker.toString())
                picker.addOnPositiveButtonClickListener {
                    val selection = picker.selection as Long
                    // `withDate` keeps `end`'s time, normally 23:59:59.999, so a picked day is
                    // included in full.
                    val endDateTime = end
                    val fromYear = DateFormatter.formatYear(selection).toInt()
                    val fromMonth = DateFormatter.formatMonth(selection).toInt()
                    val fromDate = DateFormatter.formatSingleDate(selection).toInt()
                    // Rejects any end date that falls before `begin`. The rejection is only
                    // logged, and `end` keeps its previous value.
                    if (begin.isAfter(endDateTime.withDate(fromYear, fromMonth, fromDate))) {
                        Timber.d("__Error : begin > end")
                    } else {
                        end = end.withDate(fromYear, fromMonth, fromDate)
                        filterBinding.toEdit.text = end.toString(dateFormatter)
                    }
                }
                picker.addOnNegativeButtonClickListener {
                }
            }

            filterBinding.saveButton.clicks().subscribe {
                // Commits the popup state: the filter list is copied, the range is converted back
                // to UTC, and the list restarts from the first page.
                selectedFilters = filterAdapter.selectedKeys.toMutableList()
                beginDate = begin.withZone(DateTimeZone.UTC)
                endDate = end.withZone(DateTimeZone.UTC)
                resetList()
                viewModel.getMvlActionLogs(beginDate = beginDate.toString(), endDate = endDate.toString(), filters = selectedFilters)

                // Shows the button filled with the accent colour while any filter is selected, and
                // with a black outline on white otherwise.
                if (filterAdapter.selectedKeys.isNotEmpty()) {
                    binding.filterButton.apply {
                        strokeColor = colorStateList(R.color.transparent)
                        backgroundTintList = colorStateList(R.color.colorAccent)
                    }
                } else {
                    binding.filterButton.apply {
                        strokeColor = colorStateList(R.color.black)
                        backgroundTintList = colorStateList(R.color.white)
                    }
                }
                filterPopup.close()
            }

            try {
                // Shows the popup anchored at the bottom of `filterLayout`. Any exception is
                // logged rather than thrown.
                runOnUiThread {
                    filterPopup.showAtLocation(binding.filterLayout, Gravity.BOTTOM, 0, 0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun removeFilterButtonShadow() {
        binding.filterButton.removeShadow()
    }

    /**
     * Fills each label from its format string, then bolds the number within it and sets its size
     * to 20 through the `fontSize` helper.
     */
    private fun showTotals(totalPoint: Double, totalToken: Double) {
        getString(
            R.string.format_point,
            totalPoint.toPrettyNumberString()
        ).let {
            binding.mvlPointText.text = SpannableString(it).apply {
                bold(totalPoint.toPrettyNumberString())
                fontSize(this@IncentiveHistoryActivity, 20, totalPoint.toPrettyNumberString())
            }
        }
        getString(
            R.string.format_amount_mvl,
            totalToken.toPrettyNumberString()
        ).let {
            binding.mvlTokenText.text = SpannableString(it).apply {
                bold(totalToken.toPrettyNumberString())
                fontSize(this@IncentiveHistoryActivity, 20, totalToken.toPrettyNumberString())
            }
        }
    }

    /**
     * True clears the rows and shows the empty view. False only hides the view and keeps the
     * existing rows.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            adapter.clearList()
            binding.emptyIncentiveContainer.show()
        } else {
            binding.emptyIncentiveContainer.hide()
        }
    }

    private fun observeViewModel() {
        // Handles both first-page and later-page responses. The two are told apart only by whether
        // `lastLogId` was null when the request was made.
        viewModel.mvlActionLogsResponse.observe(this, Observer { resource ->
            if (resource == null) return@Observer

            // mirror the request state on the progress indicator
            when (resource.status) {
                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> hideProgress()
                ResourceStatus.LOADING -> showProgress()
                else -> Unit
            }

            when (resource) {
                is Resource.Success -> {
                    val response = resource.dataModel
                    loading = false
                    showTotals(response.point, response.token)
                    level = response.level
                    // The page size is treated as 20. Example: 7 logs ends paging. Exactly 20
                    // allows one more request, which may come back empty.
                    reachedEnd = response.logs.size < 20

                    // An empty page leaves the list untouched, so after `resetList` the empty view
                    // stays visible.
                    response.logs.takeIf { it.isNotEmpty() }?.let { logs ->
                        updateEmptyState(false)
                        // The next request continues after this id.
                        lastLogId = logs.last().id
                        // Posting queues the adapter update on the list's message queue instead of
                        // applying it during this callback.
                        binding.incentiveList.post {
                            adapter.notifyData(logs)
                        }
                    }
                }
                is Resource.Error -> {
                    loading = false
                    // An error on the first page shows the empty state. On later pages the loaded
                    // logs and the cursor are kept.
                    if (lastLogId == null) updateEmptyState(true)
                }
                is Resource.Loading -> {
                    // Mirrors `loading` for every request, including the first-page requests made
                    // from `onResume` and Save.
                    loading = true
                }
                else -> Unit
            }
        })
    }
}
