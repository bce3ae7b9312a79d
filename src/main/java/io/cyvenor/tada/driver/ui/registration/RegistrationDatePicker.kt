/*
 * Shows a labelled date field and, on demand, a Compose bottom-sheet date picker inside one
 * ConstraintLayout. updateUiState writes a DatePickerUiState into the bound views (title,
 * editability, formatted date) and into a state flow. setDatePicker adds a ComposeView once; its
 * content collects the visibility flow and the picker-state flow and renders
 * MvlDatePickerBottomSheet. Picking a date writes the formatted text back into the field and
 * passes a string to the state's onClicked callback, while dismissing hides the sheet. Both flows
 * are shared between view code and the composition, so later state changes recompose the existing
 * sheet instead of adding another view.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.designsystem.component.MvlDatePickerBottomSheet
import app.ui.binding.ExpiryDateBinding
import app.bank.display.CalendarType
import app.bank.display.getDateTimeLocalizeFormatter
import app.bank.display.toLongFormatDate
import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.compose.util.LocalizedStringFormatter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.scaffold.DateVisibility

internal class RegistrationDatePicker
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(
            context,
            attrs,
            defStyleAttr,
        ) {
        // Inflating with attachToParent true adds the layout's children to this view as it is
        // constructed.
        private val binding: ExpiryDateBinding =
            ExpiryDateBinding.inflate(LayoutInflater.from(context), this, true)

        // Controls whether the sheet shows: it is set to true by setDatePicker or a field click
        // while enabled, and to false on dismiss.
        private val pickerVisibleState: MutableStateFlow<Boolean> =
            MutableStateFlow(false)

        // Holds the latest state; the composition reads it for the preselected date, the picker
        // type and the onClicked callback.
        private val pickerState: MutableStateFlow<DatePickerUiState> =
            MutableStateFlow(DatePickerUiState())

        // Stays null until the first setDatePicker, which makes sure only one ComposeView is ever
        // added.
        private var sheetHost: ComposeView? = null

        // The formatter is built on first access and then reused by every text update.
        private val localizeFormatter: Lazy<LocalizedStringFormatter> =
            lazy { context.getDateTimeLocalizeFormatter() }

        private val dateTimeLocalizeFormatter get() = localizeFormatter.value

        private fun setPickerVisible(enable: Boolean) {
            pickerVisibleState.value = enable
        }

        private fun getPickerVisibleState(): StateFlow<Boolean> = pickerVisibleState.asStateFlow()

        private fun getDatePickerState(): StateFlow<DatePickerUiState> = pickerState.asStateFlow()

        // Refreshes the views first and then publishes the state, so a sheet that is already
        // composed recomposes with the new target date; it never opens the sheet itself.
        fun updateUiState(state: DatePickerUiState) {
            setTitle(state.titleType.getTitleRes())
            setEditable(state.editable)
            updateExpiryDateText(state.datePickerType, state.calendarType, state.targetDate)

            pickerState.value = state
        }

        // For OnlyYear, "2031" becomes 1 January 2031 at midnight, formatted as "2031". Text that
        // is not a number, or a null value, leaves the field unchanged, as YearMonth always does.
        private fun updateExpiryDateText(
            datePickerType: DateVisibility,
            calendarType: CalendarType,
            dateText: String?,
        ) {
            when (datePickerType) {
                is DateVisibility.Full ->
                    binding.expiryDateText.text =
                        if (dateText != null && dateText.isNotNullNorBlank()) {
                            // The parsed instant is moved to the device zone before formatting, so
                            // "2024-05-01T00:00:00Z" shows as 2024-04-30 in a zone behind UTC. A
                            // null result from the formatter falls back to the default label.
                            dateTimeLocalizeFormatter
                                .getLocalizedString(
                                    dateTime = DateTime.parse(dateText).withZone(DateTimeZone.getDefault()),
                                    pattern = "yyyy-MM-dd",
                                )
                                ?: context.getString(R.string.datepicker_default)
                        } else {
                            context.getString(R.string.datepicker_default)
                        }

                is DateVisibility.YearMonth -> {}
                is DateVisibility.OnlyYear ->
                    dateText?.let { dateText ->
                        dateText.toIntOrNull()?.let { intValue ->
                            val date =
                                DateTime(
                                    intValue,
                                    1,
                                    1,
                                    0,
                                    0,
                                    0,
                                )

                            binding.expiryDateText.text =
                                dateTimeLocalizeFormatter.getLocalizedString(
                                    dateTime = date,
                                    pattern = "yyyy",
                                )
                        }
                    }
            }
        }

        // isEnabled gates both the field click and setDatePicker, so a non-editable field never
        // opens the sheet and hides its arrow.
        private fun setEditable(enable: Boolean) {
            isEnabled = enable
            binding.arrowBtn.isVisible = enable
        }

        private fun setTitle(titleRes: Int) {
            binding.expiryDateLabelText.text = context.getString(titleRes)
        }

        // Builds the sheet's preselected date. For Full, "2025-03-09" parses strictly to
        // 2025-03-09T00:00Z, and blank gives null. For OnlyYear, the current time is moved to 1
        // January of that year, keeping the time of day.
        private fun parseExpiryDate(
            datePickerType: DateVisibility,
            expireDate: String,
        ): DateTime? =
            try {
                when (datePickerType) {
                    is DateVisibility.Full ->
                        if (expireDate.isNotBlank()) {
                            DateTime.parse(
                                expireDate,
                                DateTimeFormat
                                    .forPattern("yyyy-MM-dd")
                                    .withZone(DateTimeZone.UTC),
                            )
                        } else {
                            null // expireDate is empty
                        }

                    is DateVisibility.YearMonth -> null
                    is DateVisibility.OnlyYear ->
                        expireDate.toIntOrNull()?.let { intValue ->
                            DateTime().withDate(intValue, 1, 1)
                        }
                }
            } catch (e: Exception) {
                // expireDate parsing 실패
                e.logException()

                // A failed parse leaves the sheet open with no preselected date instead of
                // throwing out of composition.
                null
            }

        /**
         * Opens the date sheet on [state], hosting it in a compose view of its own added on the
         * first call.
         */
        fun setDatePicker(state: DatePickerUiState) {
            // Only the first call builds the host; later calls just publish the new state.
            if (sheetHost == null) {
                sheetHost = ComposeView(context).also {
                    addView(it)
                    initDatePickerComposeView(state, it)
                }
            }
            pickerState.value = state
            // A disabled field still stores the state but keeps the sheet hidden.
            if (isEnabled) setPickerVisible(true)
        }

        fun initDatePickerComposeView(
            state: DatePickerUiState,
            composeView: ComposeView,
        ) {
            pickerState.value = state
            // The click listener exists only after the first setDatePicker, so clicks on the field
            // before that do nothing.
            binding.expiryDateBtn.setOnSafeClickListener { view ->
                if (isEnabled) {
                    setPickerVisible(true)
                }
            }

            // parseExpiryDate runs again on each recomposition, so it always reflects the latest
            // targetDate.
            composeView.setContent {
                val pickerVisible = getPickerVisibleState().collectAsStateWithLifecycle()
                val pickerUiState = getDatePickerState().collectAsStateWithLifecycle()
                val dateTime =
                    parseExpiryDate(
                        pickerUiState.value.datePickerType,
                        pickerUiState.value.targetDate,
                    )

                MvlDatePickerBottomSheet(
                    isVisible = pickerVisible.value,
                    datePickerType = pickerUiState.value.datePickerType,
                    isBefore = pickerUiState.value.isBefore,
                    calendarType = pickerUiState.value.calendarType,
                    currentDate = dateTime,
                    title = stringResource(R.string.datepicker_title),
                    confirmText = stringResource(R.string.common_confirm),
                    cancelText = stringResource(R.string.common_cancel),
                    onDismiss = { setPickerVisible(false) },
                    onDateSelected = { year, month, day ->
                        when (pickerUiState.value.datePickerType) {
                            is DateVisibility.Full -> {
                                // Starting from now keeps the current time of day and the default
                                // zone; only the date fields come from the sheet.
                                val date = DateTime().withDate(year, month, day)
                                binding.expiryDateText.text =
                                    dateTimeLocalizeFormatter.getLocalizedString(
                                        dateTime = date,
                                        pattern = "yyyy-MM-dd",
                                    )

                                // The field text is updated before the callback, so it shows the
                                // choice even if the caller never calls updateUiState.
                                pickerUiState.value.onClicked(date.toLongFormatDate())
                            }

                            is DateVisibility.YearMonth -> {}
                            is DateVisibility.OnlyYear -> {
                                val date = DateTime(year, 1, 1, 0, 0, 0)
                                binding.expiryDateText.text =
                                    dateTimeLocalizeFormatter.getLocalizedString(
                                        dateTime = date,
                                        pattern = "yyyy",
                                    )

                                // Passing the plain year, such as "2030", matches the numeric form
                                // that parseExpiryDate and updateExpiryDateText read back.
                                pickerUiState.value.onClicked(year.toString())
                            }
                        }
                    },
                )
            }
        }
    }
