/*
 * Renders the screen where the user picks a rental company, enters and verifies a booking
 * confirmation number and fills the hourly rental form, or views that data read-only once it is
 * approved. HourlyRentalCarUpdateRoute reads uiState and timerValue from HourlyRentalViewModel and
 * passes plain values and callback lambdas through HourlyRentalCarUpdateScreen to the top bar,
 * main content and bottom bar. The same route also hosts the company bottom sheet and the date
 * picker, and flags in that uiState drive both. The main content chooses between the approved and
 * input views on isApproved. Every user action goes back to the view model as a callback, and the
 * only local UI state is scroll position, ripple sources and the cancel confirmation flag.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import booking.CheckBookingConfirmation
import app.checkbooking.RentalCompany
import app.theme.black
import app.theme.blackOpacity30
import app.theme.gray100
import app.theme.gray300
import app.theme.gray600
import app.theme.white
import app.designsystem.component.ButtonVariant
import app.designsystem.component.FieldState
import app.designsystem.component.EditState
import io.cyvenor.tada.driver.ui.setting.hourlyrental.HourlyRentalStatus
import app.designsystem.component.MvlImageData
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlImageBox
import app.designsystem.component.MvlMediumDropDown
import app.designsystem.component.MvlMediumTextField
import app.designsystem.component.MvlSampleImageBox
import app.designsystem.component.TadaBottomSheet
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import org.joda.time.DateTime
import theme.bold
import theme.regular
import theme.tadaTextStyle
import app.compose.util.advanceShadow
import app.compose.util.toSp

/**
 * Binds each screen callback to exactly one view model method, so everything below stays
 * stateless. The default viewModel() returns the instance scoped to the current
 * ViewModelStoreOwner, so recomposition and configuration changes reuse the same view model.
 */
@Composable
fun HourlyRentalCarUpdateRoute(
    viewModel: HourlyRentalViewModel = viewModel(),
    onBackButtonClicked: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards. Each new
    // value recomposes every reader of uiState in this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The timer text goes to the screen in its visibleText slot and ends up beside the clock icon
    // in the approved bottom bar.
    val remainTimer by viewModel.timerValue.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect runs once when the route enters composition and reads isApproved
    // and isTribecar as they are at that moment. A later change to either does not run it again;
    // it runs again only if the route leaves and re-enters composition.
    LaunchedEffect(Unit) {
        if (viewModel.isApproved && uiState.isTribecar) {
            viewModel.startTimer()
        }
    }

    // Arguments are positional and must follow HourlyRentalCarUpdateScreen's parameter order.
    // getHourlyRentalListItem is called again on every recomposition of this route.
    HourlyRentalCarUpdateScreen(
        viewModel.isApproved,
        uiState.isTribecar,
        uiState.isFormValid,
        viewModel.getHourlyRentalListItem(uiState),
        uiState.descriptionList,
        uiState.rentalCompanyType,
        uiState.rentalCompanyVisibleText,
        uiState.bookingConfirmationNumber,
        uiState.bookingConfirmationNumberVerifyModel,
        uiState.bookingConfirmationNumberError,
        viewModel.availableExtend,
        remainTimer,
        onBackButtonClicked = onBackButtonClicked,
        bookingConfirmationNumberInput = { number ->
            viewModel.bookingConfirmationNumberInput(number)
        },
        bookingConfirmationNumberRequestVerify = {
            viewModel.checkBookingConfirmationNumber()
        },
        showImagePreview = { imageData ->
            viewModel.showImagePreview(imageData)
        },
        toggleRentalCompanyDialog = {
            viewModel.toggleRentalCompanyDialog()
        },
        cancelTribeBooking = {
            viewModel.cancelTribeBooking()
        },
        syncTribeBooking = {
            viewModel.syncTribeBooking()
        },
        saveButtonEvent = {
            viewModel.validationInputDocument()
        }
    )

    // with makes the company list the receiver, so this is viewModel.companyList. The sheet is
    // always composed, and showRentalCompanyDialog alone decides whether it is visible.
    with(viewModel.companyList) {
        val showState = uiState.showRentalCompanyDialog

        HourlyRentalCompanyDialog(
            this,
            showState,
            toggleRentalCompanyDialog = {
                viewModel.toggleRentalCompanyDialog()
            },
            selectRentalCompanyDialog = {
                viewModel.selectRentalCompanyDialog(it)
            }
        )
    }

    // All picker inputs come from one uiState snapshot, and isStartDatePicker decides whether the
    // start or the end date is being edited.
    with(uiState) {
        val showState = this.showDatePicker
        val calendarType = this.calendarType
        // Example: editing the end date shows selectedEndDate with selectedStartDate as minDate,
        // while editing the start date passes null, so the start date gets no lower bound.
        val date = if (isStartDatePicker) this.selectedStartDate else this.selectedEndDate
        val startDate = if (isStartDatePicker) null else this.selectedStartDate

        // On selection, DateTime().withDate keeps the time of day and zone of now and replaces
        // only the year, month and day. openTimePicker then receives that date and which bound it
        // belongs to. uiState.isStartDatePicker inside the lambda reads the state current at
        // selection time. Dismiss only hides the picker through toggleDateTimePicker(false).
        MvlDatePickerBottomSheet(
            isVisible = showState,
            calendarType = calendarType,
            selectedDate = date,
            minDate = startDate,
            titleText = stringResource(R.string.sp_Please_Select_Start_End_Time),
            cancelText = stringResource(R.string.sp_cancel),
            confirmText = stringResource(R.string.sp_confirm),
            onDismiss = {
                viewModel.toggleDateTimePicker(false)
            },
            onItemSelected = { year, month, day ->
                val selectDate = DateTime().withDate(year, month, day)
                viewModel.openTimePicker(selectDate, uiState.isStartDatePicker)
            }
        )
    }
}

/**
 * Stateless layout that forwards every value and callback unchanged. visibleText carries the timer
 * text and becomes the bottom bar's hasBookingNumber.
 */
@Composable
fun HourlyRentalCarUpdateScreen(
    isApproved: Boolean,
    isTribecar: Boolean,
    isFormValid: Boolean,
    fieldList: List<ListItem>,
    descriptionList: List<DocumentDescription>?,
    rentalCompanyType: RentalCompany?,
    rentalCompanyVisibleText: String?,
    bookingConfirmationNumber: String?,
    bookingConfirmationNumberVerifyModel: CheckBookingConfirmation?,
    bookingConfirmationNumberError: String?,
    availableExtend: Boolean,
    visibleText: String?,
    onBackButtonClicked: () -> Unit,
    bookingConfirmationNumberInput: (String) -> Unit,
    bookingConfirmationNumberRequestVerify: () -> Unit,
    showImagePreview: (MvlImageData) -> Unit,
    toggleRentalCompanyDialog: () -> Unit,
    cancelTribeBooking: () -> Unit,
    syncTribeBooking: () -> Unit,
    saveButtonEvent: () -> Unit
) {
    // Only the status bar inset is applied here. The bottom bars add their own navigation bar
    // spacer, and paddingValues keeps the scrolling body clear of both bars.
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            HourlyRentalCarUpdateTopContent(
                onBackButtonClicked = onBackButtonClicked
            )
        },
        bottomBar = {
            HourlyRentalCarUpdateBottomContent(
                isApproved,
                isTribecar,
                isFormValid,
                availableExtend,
                visibleText,
                cancelTribeBooking,
                syncTribeBooking,
                saveButtonEvent
            )
        }
    ) { paddingValues ->
        HourlyRentalCarUpdateMainContent(
            Modifier.padding(paddingValues),
            isApproved,
            isTribecar,
            fieldList,
            descriptionList,
            rentalCompanyType,
            rentalCompanyVisibleText,
            bookingConfirmationNumber,
            bookingConfirmationNumberVerifyModel,
            bookingConfirmationNumberError,
            toggleRentalCompanyDialog,
            bookingConfirmationNumberInput,
            bookingConfirmationNumberRequestVerify,
            showImagePreview
        )
    }
}

/**
 * The wrapper lambda calls onBackButtonClicked once for each tap on the back icon.
 */
@Composable
fun HourlyRentalCarUpdateTopContent(
    onBackButtonClicked: () -> Unit
) {
    TopBar(
        modifier = Modifier,
        navIcon = NavIcon.BackNavIcon(),
        onButtonClicked = { onBackButtonClicked() }
    )
}

/**
 * Scrolling body that shows the title, then the read-only or the editable form depending on
 * isApproved. The Boolean handed to either view is isTribecar: the input view receives it as
 * isEditable, and the approved view receives it under the name isApproved.
 */
@Composable
fun HourlyRentalCarUpdateMainContent(
    modifier: Modifier,
    isApproved: Boolean,
    isTribecar: Boolean,
    fieldList: List<ListItem>,
    descriptionList: List<DocumentDescription>?,
    rentalCompany: RentalCompany?,
    rentalCompanyText: String?,
    bookingNumber: String?,
    verifyModel: CheckBookingConfirmation?,
    bookingNumberError: String?,
    toggleRentalCompanyDialog: () -> Unit,
    bookingConfirmationNumberInput: (String) -> Unit,
    bookingConfirmationNumberRequestVerify: () -> Unit,
    showImagePreview: (MvlImageData) -> Unit
) {
    val scrollState = rememberScrollState()

    // The incoming modifier carries the Scaffold padding and comes first, so the filled, scrolling
    // white area sits between the two bars.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .background(color = white)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.sp_enter_booking_confirmation_number),
                style = tadaTextStyle.title1.bold
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Read-only branch, where rentalCompanyText fills label1 and the typed booking number
            // fills label2.
            if (isApproved) {
                HourlyRentalApprovedView(
                    fieldList,
                    descriptionList,
                    isTribecar,
                    rentalCompanyText,
                    bookingNumber,
                    showImagePreview
                )
            } else {
                // Editable branch, where isTribecar decides whether a booking number must be
                // verified before the form fields appear.
                HourlyRentalInputView(
                    fieldList,
                    descriptionList,
                    rentalCompany,
                    rentalCompanyText,
                    isTribecar,
                    verifyModel,
                    bookingNumber,
                    bookingNumberError,
                    toggleRentalCompanyDialog,
                    bookingConfirmationNumberInput,
                    bookingConfirmationNumberRequestVerify
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Has three outcomes. Approved with isTribecar shows the booking card with a cancel button and an
 * optional sync button. Approved without it renders nothing. Any unapproved state shows a Save
 * button gated by isFormValid. hasBookingNumber holds the timer text from the route.
 */
@Composable
fun HourlyRentalCarUpdateBottomContent(
    isApproved: Boolean,
    isTribecar: Boolean,
    isFormValid: Boolean,
    showAvailableExtend: Boolean,
    hasBookingNumber: String?,
    cancelTribeBooking: () -> Unit,
    syncTribeBooking: () -> Unit,
    saveButtonEvent: () -> Unit
) {
    if (isApproved) {
        // Approved bookings only get a bottom bar for Tribecar.
        if (isTribecar) {
            // Lives only in this composition: it survives recomposition but resets to false if
            // this branch leaves composition, and the view model never sees it.
            var showCancelDialog by remember { mutableStateOf(false) }

            // Only the top corners are rounded, so the card joins the bottom edge of the screen.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .advanceShadow(
                        blackOpacity30,
                        borderRadius = 16.dp,
                        blurRadius = 8.dp
                    ),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                color = white
            ) {
                Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(
                        modifier = Modifier
                            .height(4.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.sp_you_had_pre_book),
                        color = gray600,
                        style = tadaTextStyle.label3.regular.copy(lineHeight = 16.dp.toSp()),
                    )

                    Row(
                        modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_time),
                            contentDescription = "ic_time",
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Null timer text becomes an empty string, so the clock icon still shows,
                        // with no value beside it.
                        Text(
                            text = hasBookingNumber ?: "",
                            color = black,
                            style = tadaTextStyle.title1.bold
                        )
                    }

                    // Both buttons use weight(1f). With the sync button, the two split the row
                    // equally with 12 dp between them; without it, the cancel button takes the
                    // full width.
                    Row {
                        // This tap only opens the confirmation dialog, and cancelTribeBooking runs
                        // only from the dialog's positive button.
                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(id = R.string.sp_cancel),
                            size = TextSize.Large,
                            variant = ButtonVariant.Secondary,
                            onClick = {
                                showCancelDialog = true
                            }
                        )

                        if (showAvailableExtend) {
                            Spacer(modifier = Modifier.width(12.dp))
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.sp_Sync_Tribecar),
                                size = TextSize.Large,
                                variant = ButtonVariant.Secondary,
                                onClick = { syncTribeBooking() }
                            )
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .windowInsetsBottomHeight(WindowInsets.navigationBars)
                    )
                }
            }

            // Every text pair switches on showAvailableExtend. An extendable booking gets the
            // extended title and message with the sp_yes and sp_close labels; otherwise the plain
            // texts appear with sp_ok and sp_cancel.
            if (showCancelDialog) {
                // The positive handler clears the flag before calling cancelTribeBooking, so the
                // dialog closes whatever the view model then does. The negative handler only
                // closes it.
                MvlConfirmDialog(
                    title = if (showAvailableExtend) {
                        stringResource(id = R.string.sp_tribe_book_cancel_title_extended)
                    } else {
                        stringResource(id = R.string.sp_tribe_book_cancel_title)
                    },
                    message = if (showAvailableExtend) {
                        stringResource(id = R.string.sp_tribe_book_cancel_desc_extended)
                    } else {
                        stringResource(id = R.string.sp_tribe_book_cancel_desc)
                    },
                    positiveButtonText = if (showAvailableExtend) {
                        stringResource(id = R.string.sp_yes)
                    } else {
                        stringResource(id = R.string.sp_ok)
                    },
                    negativeButtonText = if (showAvailableExtend) {
                        stringResource(id = R.string.sp_close)
                    } else {
                        stringResource(id = R.string.sp_cancel)
                    },
                    onPositiveButtonClicked = {
                        showCancelDialog = false
                        cancelTribeBooking()
                    },
                    onNegativeButtonClicked = {
                        showCancelDialog = false
                    },
                    buttonSize = TextSize.Large
                )
            }
        }
    } else {
        // The save bar is followed by a spacer as tall as the navigation bar, so the button is not
        // drawn under it.
        Column {
            Box(
                modifier = Modifier
                    .background(white)
                    .padding(16.dp)
            ) {
                // Disabled until the view model reports isFormValid. A tap reaches
                // validationInputDocument through saveButtonEvent.
                MvlButton(
                    text = stringResource(id = R.string.sp_save),
                    size = TextSize.Large,
                    enabled = isFormValid,
                    onClick = { saveButtonEvent() }
                )
            }
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.navigationBars)
            )
        }
    }
}

/**
 * Shared section with a gray label, the caller's content and an optional 1 dp divider. paddingTop
 * is applied as vertical padding, so the same amount is added below as well. Example: approved
 * rows use 17 dp, which puts 34 dp between two stacked rows; the default is 24 dp.
 */
@Composable
fun HourlyRentalCarUpdateItem(
    title: String,
    showDivider: Boolean = false,
    paddingTop: Dp = 24.dp,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(vertical = paddingTop)
    ) {
        Text(
            text = title,
            color = gray600,
            style = tadaTextStyle.label3.regular.copy(lineHeight = 16.dp.toSp())
        )

        // Content sits directly under the label, and callers add their own gap, as the approved
        // text row does with its 10 dp spacer.
        content()

        if (showDivider) {
            Divider(
                color = gray300,
                thickness = 1.dp
            )
        }
    }
}

/**
 * Draws one row per description, in list order, with 1 dp vertical padding. An empty list draws
 * nothing.
 */
@Composable
fun HourlyRentalDescriptionText(
    descriptionList: List<DocumentDescription>
) {
    descriptionList.forEach {
        Row(
            modifier = Modifier.padding(
                vertical = 1.dp
            )
        ) {
            // Bulleted lines get a dot with 10 dp on each side before the text. Other lines start
            // flush left, so the two kinds do not line up.
            if (it.bulleted) {
                Text(
                    text = "•",
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = black,
                    style = tadaTextStyle.paragraph2.regular,
                )
            }

            Text(
                text = it.description,
                color = black,
                style = tadaTextStyle.paragraph2.regular,
            )
        }
    }
}

/**
 * Editable form made of a clickable company selector followed by the booking number and field
 * content for the chosen company. isEditable here is the isTribecar flag from the main content.
 */
@Composable
fun HourlyRentalInputView(
    fieldList: List<ListItem>,
    descriptionList: List<DocumentDescription>?,
    rentalCompany: RentalCompany?,
    rentalCompanyText: String?,
    isEditable: Boolean,
    verifyModel: CheckBookingConfirmation?,
    bookingNumber: String?,
    bookingError: String?,
    toggleRentalCompanyDialog: () -> Unit,
    bookingConfirmationNumberInput: (String) -> Unit,
    bookingConfirmationNumberRequestVerify: () -> Unit
) {
    Column {
        HourlyRentalCarUpdateItem(
            title = stringResource(id = R.string.sp_rental_company),
            showDivider = true
        ) {
            // The whole row, text and arrow, opens the company sheet. The remembered interaction
            // source keeps ripple state across recompositions.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { toggleRentalCompanyDialog() }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the chosen company's text, or the select prompt while rentalCompanyText is
                // null.
                Text(
                    text = rentalCompanyText ?: stringResource(R.string.sp_select_rental_company),
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp),
                    style = tadaTextStyle.label2.regular
                )
                Image(
                    painter = painterResource(id = R.drawable.sp_bottom_arrow),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
            }
        }

        // Crossfade fades between the content of the old and the new company when the selection
        // changes. For null it draws nothing, so the fields appear only once a company is picked.
        // company is each layer's own target, so during a fade each layer renders its own company.
        Crossfade(targetState = rentalCompany, label = "rentalcompany") { company ->
            if (company == null) return@Crossfade

            Spacer(modifier = Modifier.height(24.dp))

            // Positional: verifyModel fills the parameter named bookingNumber, and the typed
            // string fills visibleText in HourlyRentalInputContentView.
            HourlyRentalInputContentView(
                fieldList,
                descriptionList,
                company,
                isEditable,
                verifyModel,
                bookingNumber,
                bookingError,
                bookingConfirmationNumberInput,
                bookingConfirmationNumberRequestVerify
            )
        }
    }
}

/**
 * Draws the company instructions, then the booking number field with its optional verify button,
 * then the per-field form. Here the parameter bookingNumber is the CheckBookingConfirmation
 * result, not the typed text.
 */
@Composable
fun HourlyRentalInputContentView(
    fieldList: List<ListItem>,
    descriptionList: List<DocumentDescription>?,
    rentalCompany: RentalCompany?,
    isEditable: Boolean,
    bookingNumber: CheckBookingConfirmation?,
    visibleText: String?,
    bookingError: String?,
    bookingConfirmationNumberInput: (String) -> Unit,
    bookingConfirmationNumberRequestVerify: () -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(24.dp))

        // RentalCompany.TRIBECAR uses three fixed string resources, the first unbulleted and the
        // other two bulleted, and ignores descriptionList. Any other non-null company shows
        // descriptionList when it is present.
        if (rentalCompany == RentalCompany.TRIBECAR) {
            HourlyRentalDescriptionText(
                listOf(
                    DocumentDescription(stringResource(R.string.sp_tribe_car_desc_1), false),
                    DocumentDescription(stringResource(R.string.sp_tribe_car_desc_2), true),
                    DocumentDescription(stringResource(R.string.sp_tribe_car_desc_3), true)
                )
            )
        } else {
            rentalCompany?.let {
                descriptionList?.let { list ->
                    HourlyRentalDescriptionText(list)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Only presence counts: any non-null verify result is treated as verified, whatever it
        // contains.
        val isVerified = bookingNumber != null
        // The verify button replaces the field list until the booking number is verified.
        val showVerifyButton = isEditable && !isVerified

        Row(
            modifier = Modifier.padding(vertical = 24.dp)
        ) {
            // The field shows visibleText, which holds the typed booking number. isSuccess is
            // true only for an editable form that already has a verify result. bookingError is passed
            // as text in every case.
            MvlMediumTextField(
                modifier = Modifier
                    .weight(1f),
                value = visibleText.orEmpty(),
                labelText = stringResource(id = R.string.sp_booking_instruction),
                placeholderText = stringResource(id = R.string.sp_booking_hint),
                errorText = bookingError.orEmpty(),
                isSuccess = isEditable && isVerified,
                onInputChanged = { number -> bookingConfirmationNumberInput(number) }
            )

            // The focus manager is read during composition, so the verify tap can clear focus and
            // close the soft keyboard before the request is sent.
            val keyboard = LocalFocusManager.current
            if (showVerifyButton) {
                Column {
                    Spacer(modifier = Modifier.height(35.dp))

                    // defaultMinSize(1.dp, 1.dp) replaces the Material minimum button size, so the
                    // fixed 32 dp height applies.
                    OutlinedButton(
                        onClick = {
                            keyboard.clearFocus()
                            bookingConfirmationNumberRequestVerify()
                        },
                        modifier = Modifier
                            .defaultMinSize(1.dp, 1.dp)
                            .height(32.dp)
                            .padding(start = 16.dp, end = 12.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, black),
                        contentPadding = PaddingValues(horizontal = 12.dp)
                    ) {
                        Text(text = stringResource(R.string.sp_booking_check))
                    }
                }
            }
        }

        // Example: an editable form with no verify result hides every field. An editable form with
        // a result, or any non-editable form, shows them immediately.
        if (!showVerifyButton) {
            Column {
                // Fields render in fieldList order, and each field's status sets how its control
                // looks and whether it responds.
                for (field in fieldList) {
                    when (val type = field.type) {
                        is RentalFormItem.Time -> {
                            // Only Enabled makes the row clickable. Disabled and Approved both
                            // give a gray100 background with blackOpacity30 text.
                            val isEnabled = field.status == HourlyRentalStatus.Enabled
                            val backgroundColor = if (isEnabled) white else gray100
                            val textColor = if (isEnabled) black else blackOpacity30

                            HourlyRentalCarUpdateItem(
                                title = field.label,
                                showDivider = true
                            ) {
                                Row(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = ripple(),
                                            enabled = isEnabled,
                                            onClick = { (field.type as RentalFormItem.Time).onClicked() }
                                        )
                                        .background(backgroundColor),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A null time value shows the generic select prompt instead.
                                    Text(
                                        text = (field.type as RentalFormItem.Time).value
                                            ?: stringResource(R.string.sp_select),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 10.dp),
                                        color = textColor,
                                        style = tadaTextStyle.label2.regular
                                    )
                                }
                            }
                        }

                        is RentalFormItem.Text -> {
                            // Same mapping as toEnableType: only Enabled is editable, and every
                            // other status becomes EditableDisabled.
                            val enableType = if (field.status == HourlyRentalStatus.Enabled) {
                                EditState.Enabled
                            } else {
                                EditState.EditableDisabled
                            }

                            // A null value shows an empty field. Each keystroke goes straight to
                            // the item's onChanged with no local buffering.
                            MvlMediumTextField(
                                modifier = Modifier.padding(vertical = 24.dp),
                                value = type.value ?: "",
                                labelText = field.label,
                                state = enableType,
                                onInputChanged = { text -> (field.type as RentalFormItem.Text).onChanged(text) }
                            )
                        }

                        is RentalFormItem.Image -> {
                            // The enabled flag goes to MvlImageBox positionally, together with the
                            // item's delete and click handlers.
                            val isEnabled = field.status == HourlyRentalStatus.Enabled

                            HourlyRentalCarUpdateItem(
                                title = field.label,
                                showDivider = false
                            ) {
                                val image = field.type as RentalFormItem.Image
                                MvlImageBox(
                                    image.value,
                                    isEnabled,
                                    image.onDeleteClicked,
                                    image.onClicked
                                )
                            }
                        }

                        is RentalFormItem.Dropdown -> {
                            // The when has no else branch, so a new HourlyRentalStatus value will not
                            // compile until it maps to a FieldState here. Approved shows as
                            // Filled.
                            val dropDownState = when (field.status) {
                                HourlyRentalStatus.Enabled -> FieldState.Enabled
                                HourlyRentalStatus.Disabled -> FieldState.Disabled
                                HourlyRentalStatus.Approved -> FieldState.Filled
                            }
                            // list holds pairs of display name and value, and the shown name comes
                            // from the first pair whose value equals type.value. Example: with
                            // [("A", 1), ("B", 2)] and value 2, the field shows "B"; a value
                            // missing from the list shows an empty string.
                            val selectedName = type.list.find { item ->
                                item.second == type.value
                            }?.first

                            MvlMediumDropDown(
                                Modifier.padding(vertical = 24.dp),
                                dropDownState,
                                field.label,
                                stringResource(R.string.sp_select),
                                selectedName ?: "",
                                type.list.map { item -> item.first },
                                { selected ->
                                    val dropdown = field.type as RentalFormItem.Dropdown
                                    // selected.index points into the names list built from
                                    // type.list in the same order, so it maps back to the same
                                    // pair. In the example, picking index 0 sends 1 to onClicked.
                                    dropdown.onClicked(dropdown.list[selected.index].second)
                                }
                            )
                        }

                        is RentalFormItem.SampleImage -> {
                            // Sample images take no status and are shown in every case.
                            MvlSampleImageBox(
                                type.value,
                                field.label,
                                type.onClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Read-only display: company and booking number rows first, then one text or image row per field.
 * isApproved receives isTribecar, label1 is the company text, and label2 is the booking number.
 */
@Composable
fun HourlyRentalApprovedView(
    fieldList: List<ListItem>,
    descriptionList: List<DocumentDescription>?,
    isApproved: Boolean,
    label1: String?,
    label2: String?,
    showImagePreview: (MvlImageData) -> Unit
) {
    Column {
        HourlyRentalApprovedItemView(
            SettingItem.TextSettingItem(
                stringResource(R.string.sp_rental_company),
                label1 ?: "",
            )
        )

        // Descriptions appear only when isTribecar was false and descriptionList is non-null.
        if (!isApproved && descriptionList != null) {
            Spacer(
                modifier = Modifier.height(24.dp)
            )

            HourlyRentalDescriptionText(descriptionList)

            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }

        HourlyRentalApprovedItemView(
            SettingItem.TextSettingItem(
                stringResource(R.string.sp_booking_instruction),
                label2 ?: ""
            )
        )

        // Missing values fall back to empty strings. Dropdowns resolve their name the same way as
        // in the input view, and sample images render nothing.
        fieldList.forEach {
            when (val data = it.type) {
                is RentalFormItem.Text -> {
                    HourlyRentalApprovedItemView(
                        SettingItem.TextSettingItem(
                            label = it.label,
                            content = data.value ?: ""
                        )
                    )
                }

                is RentalFormItem.Dropdown -> {
                    // Inside find, it is the list pair and shadows the outer field item; the outer
                    // it is used again for the label.
                    val itemName = data.list.find {
                        it.second == data.value
                    }?.first

                    HourlyRentalApprovedItemView(
                        SettingItem.TextSettingItem(
                            label = it.label,
                            content = itemName ?: ""
                        )
                    )
                }

                is RentalFormItem.Time -> {
                    HourlyRentalApprovedItemView(
                        SettingItem.TextSettingItem(
                            label = it.label,
                            content = data.value ?: ""
                        )
                    )
                }

                is RentalFormItem.Image -> {
                    // A tap hands this image's data to showImagePreview.
                    HourlyRentalApprovedItemView(
                        SettingItem.ImageSettingItem(
                            label = it.label,
                            imageData = data.value,
                            onClicked = {
                                showImagePreview(data.value)
                            }
                        )
                    )
                }

                is RentalFormItem.SampleImage -> {
                }
            }
        }
    }
}

/**
 * Wraps a SettingItem in the shared section with 17 dp vertical padding. Text items get a 10 dp
 * gap before the value; image items get a disabled MvlImageBox whose delete handler does nothing.
 */
@Composable
fun HourlyRentalApprovedItemView(
    approvedItem: SettingItem
) {
    HourlyRentalCarUpdateItem(
        approvedItem.label,
        paddingTop = 17.dp
    ) {
        when (approvedItem) {
            is SettingItem.TextSettingItem -> {
                Spacer(
                    modifier = Modifier
                        .height(10.dp)
                )
                Text(
                    text = approvedItem.content,
                    style = tadaTextStyle.label2.regular
                )
            }

            is SettingItem.ImageSettingItem -> {
                MvlImageBox(
                    approvedItem.imageData,
                    false,
                    {},
                    { approvedItem.onClicked() }
                )
            }
        }
    }
}

/**
 * Company picker sheet with a close icon, a title and one tappable row per company.
 * sheetCancelable is false and visibility comes only from showDialog, so the sheet hides only when
 * the view model clears that flag after a toggle or a selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HourlyRentalCompanyDialog(
    companyList: List<Pair<String, RentalCompany>>,
    showDialog: Boolean,
    toggleRentalCompanyDialog: () -> Unit,
    selectRentalCompanyDialog: (Pair<String, RentalCompany>) -> Unit
) {
    TadaBottomSheet(
        isVisible = showDialog,
        sheetCancelable = false,
        content = {
            Column {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_white),
                    contentDescription = "Close Button",
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 18.dp,
                            bottom = 18.dp
                        )
                        .clickable {
                            toggleRentalCompanyDialog()
                        }
                )

                Column {
                    Text(
                        text = stringResource(id = R.string.sp_rental_company),
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        style = tadaTextStyle.title1.bold
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Each row passes the whole name and company pair to the callback but shows
                    // only the name.
                    for ((index, company) in companyList.withIndex()) {
                        Surface(
                            onClick = {
                                selectRentalCompanyDialog(company)
                            },
                            color = white
                        ) {
                            Text(
                                text = company.first
                            )
                        }

                        // Dividers go between rows only. Three companies give two dividers and one
                        // company gives none; an empty list draws just the close icon and the
                        // title.
                        if (index != companyList.lastIndex) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                color = gray300
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Maps Enabled to EditState.Enabled and every other status, Disabled or Approved, to
 * EditState.EditableDisabled.
 */
fun HourlyRentalStatus.toEnableType(): EditState =
    if (this == HourlyRentalStatus.Enabled) EditState.Enabled else EditState.EditableDisabled
