/*
 * Settings screen that inflates its view binding, hands every button tap to the Hilt-provided view
 * model, and reflects one flag from the view model's UI state. onCreate sets the content view,
 * then wires the toolbar, the listeners and the state observer. Where a dialog is opened, the
 * activity's fragment manager is passed to the view model.
 */
package io.cyvenor.tada.driver.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SettingsBinding
import io.cyvenor.tada.driver.BuildConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class SettingActivity : AppCompatActivity() {

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in onCreate,
     * when layoutInflater is available.
     */
    private val binding: SettingsBinding by lazy {
        SettingsBinding.inflate(layoutInflater)
    }

    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUI()
        setupListeners()
        observeViewModel()
    }

    private fun setupUI(){
        setupToolbar()
    }

    private fun observeViewModel() {
        // Mapping to one boolean and then distinctUntilChanged means the button is only touched
        // when that flag flips; a state update that keeps it true does not reassign visibility.
        // asLiveData with observe(this) stops delivery when the activity's lifecycle ends.
        viewModel.uiState
            .map{it.personalDocumentsButtonVisible}
            .distinctUntilChanged()
            .asLiveData()
            .observe(this){
                binding.buttonPersonalDocuments.isVisible = it
            }
    }

    private fun setupListeners() {
        // Inside run the binding is the receiver, which is why the withdraw listener qualifies
        // this@SettingActivity to reach the activity.
        binding.run {
            buttonWebConnect.setOnClickListener {
                viewModel.goWebConnect()
            }

            buttonDrivers.setOnClickListener {
                viewModel.navigateWorkLicenseFragment()
            }

            buttonTerminalSetting.setOnClickListener {
                viewModel.openNicePayBottomSelectDialog(supportFragmentManager)
            }

            buttonDailyReport.setOnClickListener {
                viewModel.openDailyReceiptDialog()
            }

            buttonPersonalDocuments.setOnClickListener {
                viewModel.navigateComplaintFragment()
            }

            buttonTadaCenter.setOnClickListener {
                viewModel.navigateTadaCenterFragment()
            }

            buttonNoticeHistory.setOnClickListener {
                viewModel.navigateToNoticeHistoryActivity()
            }

            buttonCallSetting.setOnClickListener {
                viewModel.navigateToCallSetting()
            }

            buttonCallToday.setOnClickListener {
                viewModel.openTodayCall()
            }

            buttonLogout.setOnClickListener {
                viewModel.logout()
            }

            buttonWithdraw.setOnClickListener {
                viewModel.openWithDrawDialog(this@SettingActivity.supportFragmentManager)
            }

            buttonNotice.setOnClickListener {
                viewModel.navigateNoticeFragment()
            }

            buttonVendingMachine.setOnClickListener {
                viewModel.doGoVendingMachineSettings()
            }

            buttonLoginAlias.setOnClickListener {
                viewModel.openLoginAliasActivity()
            }

            buttonVersion.setOnClickListener {
                viewModel.goKongKongTalk()
            }

            // Hidden unless BuildConfig.DEBUG is true, so this listener can only fire in debug
            // builds.
            buttonVersion.isVisible = BuildConfig.DEBUG

            buttonPicketShare.setOnClickListener {
                viewModel.doGoVendingMachineSettings()
            }

            buttonCarFuelSetting.setOnClickListener {
                viewModel.doGoCarFuelSettings()
            }
        }
    }

    private fun setupToolbar(){
        // The toolbar's back button simply finishes this activity.
        binding.toolbar.setBackButtonClickListener {
            finish()
        }
    }
}
