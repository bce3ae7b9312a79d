/*
 * Holds the state of the driver's history screen and exposes it as read-only flows and LiveData,
 * each backed by a private mutable twin that only this class writes. The screen requests weekly
 * summaries and daily ride lists through use cases, and each successful result replaces the
 * matching state value. A monthly earnings report can be downloaded through a use case, saved to
 * the cache directory as a PDF, and handed back as a File on shareDownloadResponse, with failures
 * reported as a text on errorMessage. Earnings can also be exported through an RxJava call whose
 * result lands in exportEarningResponse. The selected date and the picker visibility are plain UI
 * state that the screen sets and observes.
 */
package io.cyvenor.tada.driver.ui.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.download.DownloadState
import app.download.saveFile
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.EarningRideApi
import app.extension.toLocalizedString
import app.models2.BaseViewModel
import app.ui.getEndDateOfWeek
import app.ui.getStartDateOfWeek
import app.usecase.DownloadEarningUseCase
import com.prisania.easiway.ewsharedlibrary.Models.Params.MonthlyEarningParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import driver.usecase.GetWeeklyHistoryInfoUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.WeeklyHistoryListModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ride.usecase.GetHistoryRidesUseCase

class HistoryViewModel(
    private val historyRepository: EarningRideApi,
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getHistoryRidesUseCase: GetHistoryRidesUseCase,
    private val getWeeklyHistoryInfoUseCase: GetWeeklyHistoryInfoUseCase,
    private val downloadEarningUseCase: DownloadEarningUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseViewModel() {

    /**
     * Read from the repository on every access, so it reflects the repository's current region
     * rather than a copy taken at construction.
     */
    val region: RegionConfiguration?
        get() = driverRepository.region

    private val exportEarningMutable: MutableLiveData<Resource<SimpleResponse>> = MutableLiveData()
    val exportEarningResponse: LiveData<Resource<SimpleResponse>> get() = exportEarningMutable

    private val dailyHistoryRidesMutable: MutableStateFlow<GetHistoryRidesUseCase.Result?> = MutableStateFlow(null)
    val dailyHistoryRides: StateFlow<GetHistoryRidesUseCase.Result?> = dailyHistoryRidesMutable.asStateFlow()

    private val weeklyHistoryInfoMutable: MutableStateFlow<WeeklyHistoryUiModel?> = MutableStateFlow(null)
    val weeklyHistoryInfo: StateFlow<WeeklyHistoryUiModel?> = weeklyHistoryInfoMutable.asStateFlow()

    /**
     * With no replay and no buffer, a File emitted while nothing collects is dropped, so the
     * screen must be collecting before a download finishes.
     */
    private val shareDownloadMutable: MutableSharedFlow<File> = MutableSharedFlow()

    val shareDownloadResponse: SharedFlow<File> get() = shareDownloadMutable.asSharedFlow()

    private val errorMessageMutable: MutableSharedFlow<String> = MutableSharedFlow()

    val errorMessage: SharedFlow<String> = errorMessageMutable.asSharedFlow()

    /**
     * Starts on the first day of the current month, keeping the current time of day.
     */
    private val selectedDateMutable: MutableStateFlow<DateTime> = MutableStateFlow(DateTime.now().withDayOfMonth(1))
    val selectedDate: StateFlow<DateTime> = selectedDateMutable.asStateFlow()

    private val datePickerVisibleMutable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val datePickerVisible: StateFlow<Boolean> = datePickerVisibleMutable.asStateFlow()

    fun downloadEarning(
        context: Context,
        driverName: String,
        date: String,
        email: String,
        region: String
    ) {
        launchOnLoading(viewModelScope) {
            val result = downloadEarningUseCase(
                parameters = DownloadEarningUseCase.Param(
                    driverName = driverName,
                    date = date,
                    email = email,
                    region = region
                )
            )

            if (result is Resource.Success) {
                // The date is converted to the device's default zone so the month and year in the
                // file name match local time, not the zone in the string; month 3, for example,
                // becomes "03" in the name.
                val dateTime = DateTime.parse(date).withZone(DateTimeZone.getDefault())
                val year = dateTime.toLocalizedString(dateTimeLocalizeFormatter, "yyyy")
                val month = "%02d".format(dateTime.monthOfYear)

                result.dataModel.saveFile(
                    cacheDir = context.cacheDir,
                    fileName = "tada_monthly_earning_${month}_$year.pdf"
                )
                    .collectLatest {
                        // Downloading states are ignored, so only the final outcome reaches the
                        // screen.
                        when (it) {
                            is DownloadState.Downloading -> {}
                            is DownloadState.Failed -> errorMessageMutable.emit(
                                resourceProvider.getString(R.string.generic_error)
                            )
                            is DownloadState.Finished -> shareDownloadMutable.emit(it.file)
                        }
                    }
            }
        }
    }

    fun exportEarning(monthlyEarningParam: MonthlyEarningParam) {
        // If the repository returns null, the whole safe-call chain is skipped and nothing is
        // published or tracked.
        historyRepository.exportEarning(monthlyEarningParam)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // Work runs on the IO scheduler but the result is observed on the main thread,
                // which is where LiveData.value may be assigned.
                exportEarningMutable.value = it as Resource<SimpleResponse>?
            }
            ?.addTo(disposables)
    }


    fun fetchWeeklyHistories(targetDate: DateTime) {
        launchWithLoading {
            val result = getWeeklyHistoryInfoUseCase(
                GetWeeklyHistoryInfoUseCase.Param(
                    startDate = targetDate.getStartDateOfWeek(),
                    endDate = targetDate.getEndDateOfWeek()
                )
            )

            // Any non-success result leaves the previous weekly state in place.
            if (result is Resource.ResourceSuccess) {
                result.dataModel.run {
                    // In the isLastWeek check, a target inside the current week moves to next
                    // week's start, which is after this week's start, so it yields true; a target
                    // in the previous week moves to this week's start, which is not after it, so
                    // it yields false.
                    weeklyHistoryInfoMutable.value = WeeklyHistoryUiModel(
                        finishedCount = finishedCount,
                        canceledCount = canceledCount,
                        earned = earned,
                        currency = currency,
                        targetDate = targetDate,
                        // true when the week after the target week starts after the current week
                        isLastWeek = targetDate
                            .plusDays(7)
                            .getStartDateOfWeek()
                            .isAfter(DateTime.now().getStartDateOfWeek()),
                        items = items.map {
                            // Each day counts both finished and canceled rides and uses the week's
                            // currency for its amount.
                            WeeklyHistoryListModel(
                                dateTime = DateTime
                                    .parse(it.date)
                                    .withZone(DateTimeZone.getDefault()),
                                ridesCount = it.finishedCount.plus(it.canceledCount),
                                amount = it.totalEarning,
                                currency = currency
                            )
                        }
                    )
                }
            }
        }
    }

    fun historyRides(startDate: DateTime) {
        launchWithLoading {
            // Falls back to the Singapore region code when the driver has no region.
            val result = getHistoryRidesUseCase(
                GetHistoryRidesUseCase.Param(
                    startDate = startDate,
                    regionCode = driverRepository.region?.code ?: RegionConfiguration.SINGAPORE.code
                )
            )

            // Any non-success result keeps the last loaded rides.
            if (result is Resource.ResourceSuccess) {
                dailyHistoryRidesMutable.value = result.dataModel
            }
        }
    }

    /**
     * Emitting a value equal to the current one does not notify collectors, because a StateFlow
     * skips equal values.
     */
    fun setDatePickerVisible(visible: Boolean) {
        launchWithCatching {
            datePickerVisibleMutable.emit(visible)
        }
    }

    fun setSelectedDate(date: DateTime) {
        launchWithCatching {
            selectedDateMutable.emit(date)
        }
    }

    /**
     * The JVM name is changed because a method called getRegion would clash with the getter
     * generated for the region property.
     */
    @JvmName("regionOfDriver")
    fun getRegion() = driverRepository.region

}
