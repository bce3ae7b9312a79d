/*
 * Shows one week of ride history as a bar per weekday, a list of days, and the finished count,
 * canceled count and earnings. A BehaviorSubject holds the start date of the selected week. The
 * arrow taps push a new start date; the subject is debounced by 500 ms, and its latest value is
 * passed to the view model's fetch. While the view is at least STARTED, the view model's
 * weeklyHistoryInfo flow is collected and each non-null model is rendered. Tapping a day sends its
 * DateTime as a fragment result keyed by TAG.
 */
package io.cyvenor.tada.driver.ui.history

import ride.list.WeeklyHistoryAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.bank.display.PreferenceStore
import app.bank.display.getDateTimeLocalizeFormatter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.getPrettyEndDateOfWeek
import app.ui.getPrettyStartDateOfWeek
import app.ui.getStartDateOfWeek
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import app.compose.util.PriceFormatter
import app.extension.getAppLocale
import io.cyvenor.tada.driver.R
import app.ui.binding.WeeklyGraphBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@AndroidEntryPoint
class WeeklyHistoryFragment :
        HiltWeeklyHistoryFragment(R.layout.fragment_weekly_history), WeeklyHistoryAdapter.DateClickListener {

    /**
     * Set in onAttach; the lazy adapter and formatWeekRange read it, so neither may run before the
     * fragment is attached.
     */
    private lateinit var parentContext: Context

    @Inject lateinit var preference: PreferenceStore
    @Inject lateinit var priceFormatter: PriceFormatter

    /**
     * Lazy, so it is first built in setupRecyclerView, after onAttach has set parentContext.
     */
    private val adapter by lazy {
        WeeklyHistoryAdapter(
                priceFormatter,
                parentContext.getDateTimeLocalizeFormatter(),
                listener = this
        )
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Keeps the latest week start, so the arrow listeners and loadWeeklyHistories can read value
     * and step from it.
     */
    private val dateSubject = BehaviorSubject.create<DateTime>()
    private val viewModel by viewModels<HistoryViewModel>()
    private val binding by viewBinding(WeeklyGraphBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        addListeners()
        observeViewModel()

        // Seeding the subject starts the first fetch once the debounce passes; the header text is
        // set here at once, so it shows before any data arrives.
        dateSubject.onNext(now.getStartDateOfWeek())
        binding.dateControlView.calenderText = formatWeekRange(now, view.context.getAppLocale())
    }

    private fun formatWeekRange(targetDate: DateTime, locale: Locale): String {
        val formatter = parentContext.getDateTimeLocalizeFormatter()
        return targetDate.getPrettyStartDateOfWeek(locale, formatter) +
                " ~ " +
                targetDate.getPrettyEndDateOfWeek(locale, formatter)
    }

    private val now: DateTime
        get() = DateTime.now()

    private fun loadWeeklyHistories() {
        // Value is null only before the subject is seeded; a null value skips the fetch.
        dateSubject.value?.let(viewModel::fetchWeeklyHistories)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If a newer model arrives while an older one is being handled, collectLatest
                // cancels the older one.
                viewModel.weeklyHistoryInfo.collectLatest { data ->
                    data?.let(::renderData)
                }
            }
        }

        viewModel.loadingCounter.observe(viewLifecycleOwner) { progressCount ->
            (activity as? BaseActivity)?.showProgress(progressCount)
        }
    }

    private fun renderData(data: WeeklyHistoryUiModel) {

        val items = data.items
        adapter.replace(items)

        with(binding) {

            dateControlView.run {
                calenderText = formatWeekRange(data.targetDate, parentContext.getAppLocale())
                // The view model's isLastWeek flag decides whether the next arrow is hidden.
                hideNextArrow(data.isLastWeek)

                val finishedCount = data.finishedCount
                val earned = data.earned
                val currency = data.currency
                finishedCountText = finishedCount.toString()
                canceledCountText = data.canceledCount.toString()
                loadAmount(priceFormatter, earned, currency)
            }

            emptyText.visibility = if (data.items.isEmpty()) View.VISIBLE else View.GONE

            val graphViews =
                    listOf(
                            mondayGraph,
                            tuesdayGraph,
                            wednesdayGraph,
                            thursdayGraph,
                            fridayGraph,
                            saturdayGraph,
                            sundayGraph
                    )

            // With no items, every bar is hidden and the counting below is skipped.
            if (items.isEmpty()) {
                graphViews.forEach { graph -> graph.hide(false) }
                return@with
            }

            graphViews.forEach { graph -> graph.show() }

            // Joda's day of week runs from Monday = 1 to Sunday = 7
            val weeklyCounts = IntArray(7)
            // Each item fills the slot for its weekday; for example, a Wednesday item has
            // dayOfWeek 3 and goes to index 2. If two items share a weekday, the later one
            // overwrites the earlier.
            items.forEach { weeklyModel ->
                val index = weeklyModel.dateTime.dayOfWeek - 1
                weeklyCounts[index] = weeklyModel.ridesCount
            }

            // The array always has seven entries, so maxOrNull gives 0 only when every day has
            // zero rides.
            val maxRidesCount = weeklyCounts.maxOrNull() ?: 0

            graphViews.forEachIndexed { index, graphView ->
                val value = weeklyCounts[index]

                // Without any rides every bar keeps a minimal height
                if (maxRidesCount == 0) {
                    graphView.percent = 0.01f
                    return@forEachIndexed
                }

                // Bars are scaled against the busiest day; for example, 3 rides with a maximum of
                // 6 gives 0.5, and the busiest day gets 1.0.
                val percent = value.toFloat() / maxRidesCount
                graphView.percent = percent
            }
        }
    }

    private fun addListeners() {
        // Quick arrow taps collapse into one fetch, for the week shown after 500 ms without
        // another tap.
        dateSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe { loadWeeklyHistories() }
                .addTo(disposables)

        binding.dateControlView.run {
            addPreviousClickListener {
                dateSubject.value?.let { targetDate ->
                    val previousDate = targetDate.minusDays(7)
                    dateSubject.onNext(previousDate.getStartDateOfWeek())
                }
            }
            addNextClickListener {
                dateSubject.value?.let { targetDate ->
                    val nextDate = targetDate.plusDays(7)
                    // The same step forward; the view model's isLastWeek flag is what hides this
                    // arrow.
                    dateSubject.onNext(nextDate.getStartDateOfWeek())
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.run {
            weeklyRecyclerView.setHasFixedSize(true)
            weeklyRecyclerView.layoutManager = LinearLayoutManager(parentContext)
            weeklyRecyclerView.adapter = adapter
        }
    }

    override fun onClick(dateTime: DateTime) {
        // The listener reads the result under TAG, and the tapped date is stored under
        // SELECTED_HISTORY_DATE_TIME.
        setFragmentResult(TAG, bundleOf(SELECTED_HISTORY_DATE_TIME to dateTime))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the debounce subscriptions added in addListeners, so they stop calling the view
        // model after the fragment is destroyed.
        disposables.dispose()
    }

    companion object {
        const val TAG = "WeeklyHistoryFragment"
        const val SELECTED_HISTORY_DATE_TIME = "SelectedHistoryDateTime"
    }
}
