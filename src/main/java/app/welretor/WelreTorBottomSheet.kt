/*
 * A full-height bottom-sheet dialog fragment lets a driver switch service options: automatic
 * acceptance for ads, delivery rides, a destination feature and a pet service. onViewCreated sizes
 * the sheet, locks it open, sets fonts, wires click listeners and starts collectors, then asks the
 * view model to check toggleable ride types. Taps are sent to WelreTorViewModel rather than
 * changing views directly, and state comes back through the collectors started in
 * observeViewModel. Two activity-result launchers return from location search and the daily health
 * declaration.
 */
package app.welretor

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.bank.display.VibratorController
import app.extension.getLocaleConfiguration
import app.messageview.CustomToast
import app.ui.base.BaseActivity
import app.ui.binding.DestinationSettingsBinding
import app.ui.getScreenHeight
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import driver.referral.DriverQuestion
import driver.usecase.MyDestinationStatus
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract
import io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel
import io.cyvenor.tada.driver.ui.welretor.location.search.LocationSearchActivity
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The callback comes in through the constructor, and newInstance passes it the same way; an
 * instance built with no arguments gets an empty lambda.
 */
class WelreTorBottomSheet(
    internal val onScheduleMaintenance: () -> Unit = {},
) : BaseBottomSheet() {
    internal val viewModel by viewModels<WelreTorViewModel>()
    // LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched on the main
    // thread; onCreateView's first access inflates it.
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { DestinationSettingsBinding.inflate(layoutInflater) }
    // requireContext throws if the fragment is not attached, so this must not be read before
    // attach or after detach.
    internal val loadingDialog by lazy { VibratorController(requireContext()) }

    // This is assigned in onViewCreated; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var behavior: BottomSheetBehavior<View>

    // Result launchers must be registered before the fragment reaches CREATED, hence a property
    // initializer. Only RESULT_OK calls updateDriverState(false); a cancelled search leaves state
    // as it was.
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.updateDriverState(false)
        }
    }

    // Only a ConfirmDeclaration result runs its onNext callback; any other result is dropped.
    internal val deliveryLauncher = registerForActivityResult(DailyHealthDeclarationContract()) {
        if (it is DailyHealthDeclarationContract.ContractResult.ConfirmDeclaration) {
            it.onNext()
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both casts throw if the sheet is not hosted in a CoordinatorLayout; setting the parent
        // height to the screen height makes the sheet fill the screen.
        val parent = view.parent as View
        parent.layoutParams = (parent.layoutParams as CoordinatorLayout.LayoutParams).apply {
            this.height = getScreenHeight()
        }

        // binding.root.parent is the same view resized above. Locking it expanded and undraggable
        // means it cannot be dragged down; closeButton dismisses it.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false

        // checkToggleableRideType is called last, after every collector has been launched.
        initViews()
        setupClickListeners()
        observeViewModel()
        viewModel.checkToggleableRideType()
    }

    private fun initViews() {
        // Fonts are applied only when the dialog has a window with a decor view, using that view's
        // context.
        requireDialog().window?.decorView?.let { decorView ->
            binding.apply {
                applyFont(
                    decorView.context,
                    titleTextView,
                    myDestinationTitle,
                    myDestinationDesc,
                    myDestinationName,
                    myDestinationAddress,
                    myDestinationEditButtonText,
                    myDestinationWarningTitle,
                    myDestinationWarningDetail,
                    myDestinationUsedCount,
                    myDestinationLearnMoreButton,
                    adTitleTextView,
                    adDescriptionTextView,
                    learnMoreTextView,
                    alertTitle,
                    alertMessage,
                    deliveryTitleTextView,
                    deliveryDescriptionTextView,
                    petGuideText,
                    petTitleTextView,
                    petDescriptionTextView,
                    petLearnMoreTextView,
                )
            }
        }
        binding.adDescriptionTextView.text = getString(R.string.service_preferences_panel_title_auto_ad_accept_description)
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnSafeClickListener { dismiss() }
        binding.adSwitchView.setOnSafeClickListener { viewModel.actionToAutoAcceptClick() }
        binding.deliverySwitchView.setOnSafeClickListener { viewModel.updateDeliveryRideStatus() }
        binding.learnMoreTouchArea.setOnSafeClickListener {
            // context is null once the fragment is detached, in which case the tap does nothing;
            // the FAQ URI is only requested from the view model here, not opened.
            context?.let {
                viewModel.getFaqUri(DriverQuestion.AutoAcceptQuestion, it.getLocaleConfiguration())
            }
        }
        binding.myDestinationSwitchView.setOnSafeClickListener { viewModel.actionToMyDestinationClick() }
        binding.myDestinationSetLocationButton.setOnSafeClickListener {
            context?.let {
                val intent = LocationSearchActivity.createIntent(it, null)
                locationLauncher.launch(intent)
            }
        }
        // Editing opens the search seeded with the current destination point, whereas the
        // set-location button above passes null.
        binding.myDestinationEditButton.setOnSafeClickListener {
            val point = viewModel.myDestinationUiState.value.status.point
            context?.let {
                val intent = LocationSearchActivity.createIntent(it, point)
                locationLauncher.launch(intent)
            }
        }
        binding.myDestinationLearnMoreButton.setOnSafeClickListener {
            context?.let {
                viewModel.getFaqUri(DriverQuestion.DestinationQuestion, it.getLocaleConfiguration())
            }
        }
        // This cover is visible only when the status sets shouldShowSwitchCoverButton, so tapping
        // it explains why the switch cannot be changed.
        binding.myDestinationSwitchCoverButton.setOnSafeClickListener {
            val es = getString(R.string.myDestination_editWarningMessage)
            showSnackbar(es)
        }
        binding.petTooltipCloseButton.setOnSafeClickListener { viewModel.hidePetServiceTooltip() }
        binding.petSwitchView.setOnSafeClickListener { viewModel.onTogglePetService() }
        binding.petLearnMoreTouchArea.setOnSafeClickListener {
            context?.let {
                viewModel.getFaqUri(DriverQuestion.PetServiceQuestion, it.getLocaleConfiguration())
            }
        }

        context?.let { binding.petGuideText.setTextColor(ContextCompat.getColor(it, R.color.grey_Text02)) }
    }

    private fun observeViewModel() {
        // This observes with the fragment itself as owner rather than the view owner, and progress
        // is shown only if the host activity is a BaseActivity.
        viewModel.loadingCounter.observe(this) {
            (activity as? BaseActivity)?.showProgress(it)
        }
        // Every collector below shares this STARTED threshold, so they pause while the sheet is
        // stopped.
        val state = Lifecycle.State.STARTED
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { AutoAcceptUiStateLifecycleCollector(this@WelreTorBottomSheet, state, this@WelreTorBottomSheet).collect() }
        owner.lifecycleScope.launch { AdUpdateFailMessageLifecycleCollector(this@WelreTorBottomSheet, state, this@WelreTorBottomSheet).collect() }
        owner.lifecycleScope.launch { AutoAcceptFaqUriLifecycleCollector(this@WelreTorBottomSheet, state, this@WelreTorBottomSheet).collect() }
        owner.lifecycleScope.launch { VibrateEventLifecycleCollector(this@WelreTorBottomSheet, state, this@WelreTorBottomSheet).collect() }
        owner.lifecycleScope.launch { ViewLifecycleRepeater(this@WelreTorBottomSheet, state) }
        owner.lifecycleScope.launch { ViewLifecycleTypeCountWatcher(this@WelreTorBottomSheet, state) }
        owner.lifecycleScope.launch { MyDestinationLifecycleLauncher(owner, state, this@WelreTorBottomSheet)(this) }
        // flowWithLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return; each emission redraws the destination section.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.myDestinationUiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    updateMyDestinationUi(it.status)
                }
        }
        owner.lifecycleScope.launch { PetServiceLifecycleLauncher(owner, state, this@WelreTorBottomSheet)(this) }
        viewModelWatch3(owner, state)
        lifecycleWatch4(owner, state)
        lifecycleWatch5(owner, state)
        viewLifecycleWatch1(this, state)
        viewLifecycleWatch2(this, state)
        // This uses the fragment lifecycle at CREATED, not the view lifecycle, so a declaration
        // request is launched even while the view is stopped; each emission starts the contract
        // with its value.
        lifecycleScope.launch {
            viewModel.showDailyHealthDeclaration.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    deliveryLauncher.launch(DailyHealthDeclarationContract.Params(it))
                }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateMyDestinationUi(status: MyDestinationStatus?) {
        // A null status or one not marked visible hides the divider and container and leaves the
        // inner views untouched.
        if (status?.isVisible == true) {
            binding.myDestinationDivider.isVisible = true
            binding.myDestinationContainer.isVisible = true
            binding.myDestinationSwitchView.toggle(status.isChecked)
            binding.myDestinationSwitchView.isEnabled = status.shouldEnableSwitch
            binding.myDestinationSwitchCoverButton.isVisible = status.shouldShowSwitchCoverButton
            binding.myDestinationDeactivatedLayout.isVisible = status.shouldShowDeactivatedReason
            binding.myDestinationWarningDetail.text = status.unavailableReason
            binding.myDestinationAddressLayout.isVisible = status.shouldShowAddress
            binding.myDestinationDesc.isVisible = status.shouldShowSetLocation
            binding.myDestinationSetLocationButton.isVisible = status.shouldShowSetLocation
            binding.myDestinationUsedCount.isVisible = status.shouldShowUsedCount
            binding.myDestinationName.text = status.name
            binding.myDestinationAddress.text = status.address
            // The count is built by concatenation, which is why SetTextI18n is suppressed; with
            // todayCount 2 and dailyLimit 5 it reads the label, a space, then 2/5.
            binding.myDestinationUsedCount.text = "${getString(R.string.myDestination_usedCount)} ${status.todayCount}/${status.dailyLimit}"
        } else {
            binding.myDestinationDivider.isVisible = false
            binding.myDestinationContainer.isVisible = false
        }
    }

    internal fun showSnackbar(msg: String) {
        val container = binding.root
        // The toast is anchored to the sheet's root and tied to the fragment's lifecycle scope; if
        // make returns null, nothing is shown.
        CustomToast.make(lifecycleScope, container, msg, 3L)?.show()
    }

    companion object {
        /**
         * adDistance is stored in the arguments under EXTRA_AD_DISTANCE and is not read anywhere
         * in this class.
         */
        fun newInstance(adDistance: String, onScheduleMaintenance: () -> Unit): WelreTorBottomSheet {
            return WelreTorBottomSheet(onScheduleMaintenance).apply {
                arguments = bundleOf("EXTRA_AD_DISTANCE" to adDistance)
            }
        }
    }
}
