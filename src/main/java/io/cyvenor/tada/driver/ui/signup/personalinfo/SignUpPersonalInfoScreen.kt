/*
 * Shows the driver sign-up personal-info form and connects it to SignUpPersonalInfoViewModel. The
 * screen collects the ViewModel's uiState and passes it, with ViewModel methods as callbacks, into
 * SignUpPersonalInfoContent, which holds no state of its own. HandleSignUpPersonalInfoEvent sits
 * in the same Box and gets the one-shot state values (error message, leave warning, finish flag,
 * authorise URL) together with matching "consumed" callbacks. User input travels from the
 * content's lambdas into the ViewModel, which updates uiState, and the new state recomposes both
 * children.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.cyvenor.tada.driver.R

/**
 * Entry composable: the ViewModel comes from Hilt by default, and a caller can pass another
 * instance in its place.
 */
@Composable
fun SignUpPersonalInfoScreen(
    viewModel: SignUpPersonalInfoViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates are taken in
    // while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The link is read from resources here because the ViewModel method takes it as an argument;
    // it goes with every policy click, whatever the policy type.
    val privacyPolicyUrl = context.getString(R.string.signup_personalinfo_privacy_link)

    // The Box lets the event handler compose over the form instead of being laid out beside it.
    Box(contentAlignment = Alignment.TopStart) {
        // Register is wired to driverInfoValidation, so a tap validates the form first; any other
        // action is up to the ViewModel.
        SignUpPersonalInfoContent(
            uiState = uiState,
            onBackClicked = viewModel::onBackClicked,
            onRetrieveClicked = viewModel::onRetrieveClicked,
            onFirstNameChanged = viewModel::onFirstNameChanged,
            onLastNameChanged = viewModel::onLastNameChanged,
            onEmailChanged = viewModel::onEmailChanged,
            onNricChanged = viewModel::onNricChanged,
            onBirthSelected = viewModel::onBirthSelected,
            onGenderChecked = viewModel::onGenderCheckChanged,
            onPrivacyCheckChanged = viewModel::onPrivacyCheckChanged,
            onTermsCheckChanged = viewModel::onTermsCheckChanged,
            onCodeConductCheckChanged = viewModel::onCodeConductCheckChanged,
            onPolicyClicked = { policyType -> viewModel.onPolicyItemClicked(policyType, privacyPolicyUrl) },
            onRegisterClicked = viewModel::driverInfoValidation,
        )

        // Read once into a local so the event handler gets the value from this same uiState
        // snapshot.
        val oblaVoAuthorizeUrl = uiState.oblaVoAuthoriseUrl

        // Each state value here comes paired with a ViewModel callback, and those callbacks are
        // how the ViewModel can reset the value after the event is handled.
        HandleSignUpPersonalInfoEvent(
            myInfoRetrieveStatus = uiState.errorMessage,
            showLeaveWarning = uiState.showLeaveWarning,
            finishScreen = uiState.finishScreen,
            oblaVoAuthoriseUrl = oblaVoAuthorizeUrl,
            onErrorMessageConsumed = viewModel::onErrorMessageConsumed,
            onLeaveWarningConfirmed = viewModel::onLeaveWarningConfirmed,
            onLeaveWarningCanceled = viewModel::onLeaveWarningCanceled,
            onFinishScreenConsumed = viewModel::onFinishScreenConsumed,
            onOblaVoAuthoriseUrlConsumed = viewModel::onOblaVoAuthoriseUrlConsumed,
            onOblaVoAuthCodeReceived = viewModel::onOblaVoAuthCodeReceived,
            onBackClicked = viewModel::onBackClicked,
        )
    }
}

/**
 * Holds no state: everything it shows comes from uiState and every user action goes out through a
 * lambda, so it can run without a ViewModel.
 */
@Composable
fun SignUpPersonalInfoContent(
    uiState: PersonalInfoUiState,
    onBackClicked: () -> Unit,
    onRetrieveClicked: () -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onNricChanged: (String) -> Unit,
    onBirthSelected: (year: Int, month: Int, day: Int) -> Unit,
    onGenderChecked: (Gender) -> Unit,
    onPrivacyCheckChanged: (Boolean) -> Unit,
    onTermsCheckChanged: (Boolean) -> Unit,
    onCodeConductCheckChanged: (Boolean) -> Unit,
    onPolicyClicked: (SignUpPersonalInfoViewModel.PolicyType) -> Unit,
    onRegisterClicked: () -> Unit,
) {
    // The status-bar inset is applied on the Scaffold, so the top bar starts below the status bar.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopAppBar(onBackClicked)
        },
        containerColor = Color.White,
    ) { innerPadding ->
        val firstNameUiModel = uiState.firstNameUiModel
        // Each UI model is split out of uiState so the column receives only the fields it draws.
        val lastNameUiModel = uiState.lastNameUiModel
        val emailUiModel = uiState.emailUiModel
        val nricUiModel = uiState.nricUiModel
        val addressUiModel = uiState.addressUiModel
        val nationalityUiModel = uiState.nationalityUiModel
        val birthUiModel = uiState.birthUiModel
        val genderUiModel = uiState.genderUiModel
        val principalNameUiModel = uiState.principalNameUiModel
        val oblaVoStatus = uiState.oblaVoStatus
        val termsGuideUiModel = uiState.termsGuideUiModel

        // innerPadding is the space the Scaffold reserves for the top bar; without it the form's
        // top would sit under the bar.
        SignUpPersonalInfoColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            firstNameUiModel = firstNameUiModel,
            lastNameUiModel = lastNameUiModel,
            oblaVoStatus = oblaVoStatus,
            principalNameUiModel = principalNameUiModel,
            nricUiModel = nricUiModel,
            emailUiModel = emailUiModel,
            birthUiModel = birthUiModel,
            genderUiModel = genderUiModel,
            nationalityUiModel = nationalityUiModel,
            addressUiModel = addressUiModel,
            termsGuideUiModel = termsGuideUiModel,
            onRetrieveClicked = onRetrieveClicked,
            onFirstNameChanged = onFirstNameChanged,
            onLastNameChanged = onLastNameChanged,
            onEmailChanged = onEmailChanged,
            onNricChanged = onNricChanged,
            onBirthSelected = onBirthSelected,
            onGenderChecked = onGenderChecked,
            onPrivacyCheckChanged = onPrivacyCheckChanged,
            onTermsCheckChanged = onTermsCheckChanged,
            onCodeConductCheckChanged = onCodeConductCheckChanged,
            onPolicyClicked = onPolicyClicked,
            onRegisterClicked = onRegisterClicked,
        )
    }
}

/**
 * Opt-in is needed because the Material3 TopAppBar used here is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(onBackClicked: () -> Unit) {
    // Fully qualified so the call goes to Material3 and not to this function
    androidx.compose.material3.TopAppBar(
        title = {
            Text(
                stringResource(R.string.signup_top_bar_phone),
                color = Color.Black,
                style = MaterialTheme.typography.titleMedium,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClicked) {
                // A null contentDescription gives the icon no accessibility label of its own; the
                // black tint matches the title on the white bar.
                Icon(painterResource(R.drawable.navigate_before), null, tint = Color.Black)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}
