/*
 * Builds the personal information screen from a view binding and two view models.
 * PersonalInfoViewModel covers the withdrawal checks, the profile picture gate and the emergency
 * contact text. PersonalViewModel holds the stored driver in its preference and performs
 * identifier changes, refreshes and going offline. Every edit screen is started through one
 * launcher whose result only triggers a refresh, and the rows are rebuilt from the preference in
 * onCreate and again in each onResume. The Google sign-in result is turned into an identifier
 * change on PersonalViewModel.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.compose.util.LocalizedStringFormatter
import app.telemetry.DriverEventLogger
import app.ui.binding.ProfileBinding
import app.ui.getMobileServiceId
import app.ui.setOnSafeClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ItemModel
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.ui.dialog.CsCenterDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.setting.ChangeNameActivity
import io.cyvenor.tada.driver.ui.setting.PersonalViewModel
import io.cyvenor.tada.driver.ui.setting.addbirth.AddBirthActivity
import io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivity
import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity
import io.cyvenor.tada.driver.ui.setting.selectgender.SelectGenderActivity
import io.cyvenor.tada.driver.ui.setting.verifyemail.VerifyEmailActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The driver's personal information: the profile box (picture, rating, review qualities), the
 * personal fields with their edit screens, the Google account link, log-out and account deletion.
 * Opened from the drawer, the settings screen and the `personal_information` deep link.
 */
class PersonalInfoActivity : PersonalInfoActivityBase() {

    /**
     * Supplies the sign-in intent used when linking a Google account.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var logger: DriverEventLogger

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Both view models are obtained with viewModels, so they are scoped to this activity and
     * survive configuration changes.
     */
    val viewModel: PersonalInfoViewModel by viewModels()

    val driverViewModel: PersonalViewModel by viewModels()

    /**
     * NONE is enough because the shown code only touches the binding on the main thread; its first
     * use is setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileBinding.inflate(layoutInflater) }

    private val adapter = PersonalInfoAdapter()

    /**
     * A failed or cancelled sign-in throws ApiException, which becomes null and ends the callback
     * with no change. Otherwise the account id and ID token are sent as a GOOGLE identifier.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        val id = account?.id ?: return@registerForActivityResult
        driverViewModel.changeIdentifier(
            ChangeIdentifierParam(type = IdentifierType.GOOGLE.value, identifier = id, idtoken = account.idToken)
        )
    }

    /**
     * The result code and data are ignored, so returning from any edit screen, saved or cancelled,
     * refetches the driver info.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        driverViewModel.fetchInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setSupportActionBar, since the toolbar comes from
        // the inflated binding.
        setContentView(binding.root)
        setSupportActionBar(binding.includeToolbar.includeToolbar)
        showActionBar()
        binding.headerText.text = getString(R.string.personal_info)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        binding.btnLinkGoogle.setOnSafeClickListener { googleSignInLauncher.launch(googleSignInClient.signInIntent) }
        binding.btnUnlinkGoogle.setOnSafeClickListener { driverViewModel.unlinkGoogle() }
        // Log-out starts by switching the driver offline with this device's mobile service id.
        binding.logoutButton.setOnSafeClickListener { driverViewModel.switchOffline(getMobileServiceId()) }
        // Account deletion first asks whether withdrawal is possible. The answer arrives through
        // the withdrawalAvailable or withdrawalUnavailable observers set up in observeViewModels.
        binding.accountDeletionButton.setOnSafeClickListener { viewModel.checkWithdrawalAvailable() }

        // Observers are registered before the Google buttons and the first rows are set up.
        observeViewModels()
        updateGoogleButtons()
        populateItemList()
    }

    /**
     * Rebuilding here picks up changes stored while another screen was on top. On first start, the
     * list is built in both onCreate and onResume.
     */
    override fun onResume() {
        super.onResume()
        populateItemList()
    }

    private fun observeViewModels() {
        val owner = this
        // Each block is launched in lifecycleScope and receives this activity as its owner, with
        // STARTED as the lifecycle state.
        lifecycleScope.launch { ObserveLifecycleBlock4(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ObserveLifecycleBlock5(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ObserveLifecycleBlock6(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ObserveLifecycleBlock7(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ObserveLifecycleBlock8(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ClearSessionLifecycleCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ToastMessageLifecycleCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { UiStateLifecycleCollector(owner, Lifecycle.State.STARTED, owner) }

        // The deletion button is handed to both withdrawal observers, together with this activity.
        val buttons = arrayOf<View>(binding.accountDeletionButton)
        viewModel.withdrawalAvailable.observe(owner, DeleteReasonObserver(false, owner, buttons, owner))
        viewModel.withdrawalUnavailable.observe(owner, ErrorDialogObserver(false, owner, buttons, owner))
        // getContentIfNotHandled returns null for an event already handled, so a redelivered event
        // does nothing.
        viewModel.uiEvent.observe(owner) { event ->
            when (event.getContentIfNotHandled()) {
                // Only Passed opens the picture editor, and it goes through editLauncher so the
                // info is refetched on return.
                ProfilePictureViewModel.Passed -> editLauncher.launch(ChangeProfilePictureActivity.createIntent(owner))
                ProfilePictureViewModel.NotPassed -> showMessageCommon(getString(R.string.setting_check_again_later))
                null -> Unit
            }
        }
    }

    /**
     * Shows the link button while no Google account is linked, the unlink button once one is.
     */
    fun updateGoogleButtons() {
        // The identifier is read from the preference at call time, so the buttons change only when
        // this is called again.
        val linked = driverViewModel.preference.googleIdentifier != null
        binding.btnLinkGoogle.isVisible = !linked
        binding.btnUnlinkGoogle.isVisible = linked
    }

    /**
     * Rebuilds the rows of personal fields from the stored driver; each row opens its edit screen.
     */
    fun populateItemList() {
        val preference = driverViewModel.preference
        // Null parts are dropped before joining. A first name with no last name gives just the
        // first name, and both missing give an empty string that item shows as "-".
        val name = listOfNotNull(preference.firstName, preference.lastName).joinToString(" ")
        // The phone row gets no click handler, so it shows no arrow and cannot be opened. Every
        // other row starts its edit screen through editLauncher.
        val items = listOf(
            item(getString(R.string.personal_info_name), name) { editLauncher.launch(Intent(this, ChangeNameActivity::class.java)) },
            item(getString(R.string.personal_info_phone), preference.phone, null),
            item(getString(R.string.email), preference.email) {
                editLauncher.launch(VerifyEmailActivity.createIntent(this, preference.email))
            },
            item(getString(R.string.gender), preference.gender) {
                editLauncher.launch(SelectGenderActivity.createIntent(this, preference.gender))
            },
            item(getString(R.string.birth_of_date), preference.birth) {
                // The birth date screen receives the driver's region from the preference.
                editLauncher.launch(AddBirthActivity.createIntent(this, preference.region))
            },
            ItemModel(
                mainText = getString(R.string.personal_info_emergency_contact),
                listener = { editLauncher.launch(EmergencyContactActivity.createIntent(this)) },
                subText = viewModel.getEmergencyContactDescText(preference),
                hasRightArrow = true,
                isContentsEmpty = viewModel.isEmergencyContactEmpty(preference),
            ),
        )
        adapter.submitList(items)
    }

    /**
     * A null or blank value shows as "-" and marks the row's contents as empty. The arrow appears
     * only when a click handler is given, and every handler built here ignores the Int it
     * receives.
     */
    private fun item(label: String, value: String?, onClick: ((Int) -> Unit)?): ItemModel =
        ItemModel(
            mainText = label,
            listener = onClick,
            subText = value?.takeIf { it.isNotBlank() } ?: "-",
            hasRightArrow = onClick != null,
            isContentsEmpty = value.isNullOrBlank(),
        )

    /**
     * Logs out on the main scope: the collectors call this from plain callbacks too.
     */
    fun logoutAction() {
        // LogoutAction is created for this activity and invoked with Unit. The coroutine is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch { LogoutAction(this@PersonalInfoActivity)(Unit) }
    }

    /**
     * Shows a dialog with only an OK button, and onConfirm defaults to doing nothing.
     */
    fun showMessageCommon(message: String, onConfirm: () -> Unit = {}) {
        MessageDialog(
            context = this,
            titleDialog = message,
            positiveButtonText = getString(R.string.setting_ok),
            positiveListener = onConfirm,
            onlyOK = true,
        ).show()
    }

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun setInfoDialog(dialog: CsCenterDialog) {
        dialog.show()
    }

    /**
     * createIntent always puts the flag, set to false unless the caller asks for the navigate
     * dialog.
     */
    companion object {
        private const val EXTRA_SHOW_NAVIGATE_DIALOG = "EXTRA_SHOW_NAVIGATE_DIALOG"

        fun createIntent(context: Context, showNavigateDialog: Boolean = false): Intent =
            Intent(context, PersonalInfoActivity::class.java)
                .putExtra(EXTRA_SHOW_NAVIGATE_DIALOG, showNavigateDialog)
    }
}
