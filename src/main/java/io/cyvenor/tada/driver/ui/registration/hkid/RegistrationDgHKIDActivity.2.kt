/*
 * Runs an HKID registration form. The binding is inflated lazily, and the view model comes from
 * the activity's own store and default factory. While the screen is at least started, each text
 * change of the HKID field goes to the view model and is checked with toValidateHKID, which sets
 * or clears the field error. onCreate must load the label string before setEvents, because the
 * watcher uses it as the error text. Nested collectors map HkidUiState to the save button's
 * visibility and enabled state, and copy a DriverDocumentModel into the name and HKID fields.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegistrationFormBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui.toValidateHKID

@AndroidEntryPoint
class RegistrationDgHKIDActivity : BaseRegistrationFormActivity<RegistrationHkidViewModel>() {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var label: String

    /**
     * Inflation happens on first access; LazyThreadSafetyMode.NONE skips locking, so that first
     * access is assumed to come from a single thread.
     */
    override val binding: RegistrationFormBinding by lazy(LazyThreadSafetyMode.NONE, ViewBindingInflater(this))

    /**
     * Resolved once on first access from the activity's ViewModelStore, so the same instance
     * survives configuration changes.
     */
    override val viewModel: RegistrationHkidViewModel by ViewModelLazy(
            RegistrationHkidViewModel::class,
            ViewModelStoreGetter(this),
            DefaultViewModelFactoryGetter(this)
    ) { defaultViewModelCreationExtras }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setEvents, since the launched watcher receives this value as its error
        // message.
        label = getString(R.string.rgstr_hkid_number_label)
        setEvents()
    }

    private fun setEvents() {
        // The coroutine belongs to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { LifecycleWatcher(Lifecycle.State.STARTED, label) }
    }

    // Validates the HKID number as it is typed while the lifecycle is at least minState.
    private suspend fun LifecycleOwner.LifecycleWatcher(minState: Lifecycle.State, errorMessage: String) {
        // The block is cancelled when the state drops below minState and relaunched on return, so
        // the text flow is collected again on each start.
        lifecycle.repeatOnLifecycle(minState) {
            binding.hkidNumberEdit.textChangesFlow().collect(HkidNumberValidator(this@RegistrationDgHKIDActivity, errorMessage))
        }
    }

    // LiveData observer that wraps a function and compares equal by that function.
    private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        /**
         * Two observers wrapping the same function compare equal, and hashCode follows the same
         * delegate, so they behave as one key in sets and maps.
         */
        override fun equals(other: Any?): Boolean =
                other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()


        override fun getFunctionDelegate(): Function<*> = function
        override fun onChanged(value: Any?) = function(value)

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    private class HkidNumberValidator(private val activity: RegistrationDgHKIDActivity, private val label: String) : FlowCollector<CharSequence> {

        override suspend fun emit(value: CharSequence) {
            activity.viewModel.setHKIDNumber(value.toString())
            // The view model has already received the text, valid or not. A valid number sets an
            // empty error, and an invalid one shows the label text as the error.
            activity.binding.hkidNumberEdit.setError(activity.run { if (value.toString().toValidateHKID()) "" else label })
        }
    }

    private class ViewBindingInflater(
            private val activity: AppCompatActivity
    ) : () -> RegistrationFormBinding {

        override fun invoke(): RegistrationFormBinding =
                RegistrationFormBinding.inflate(activity.layoutInflater)

    }

    /**
     * Passed to ViewModelLazy and called only when the view model is first resolved.
     */
    private class DefaultViewModelFactoryGetter(
            private val activity: ComponentActivity
    ) : () -> ViewModelProvider.Factory, Lambda<ViewModelProvider.Factory>(0) {

        override fun invoke(): ViewModelProvider.Factory =
                activity.defaultViewModelProviderFactory

    }

    /**
     * Supplies the store that scopes the view model to this activity.
     */
    private class ViewModelStoreGetter(
            private val activity: ComponentActivity
    ) : () -> ViewModelStore, Lambda<ViewModelStore>(0) {

        override fun invoke(): ViewModelStore =
                activity.viewModelStore

    }

    private class NameFieldsBinder(
            private val activity: RegistrationDgHKIDActivity
    ) : FlowCollector<DriverDocumentModel?> {

        /**
         * A null model or a null field becomes an empty string, so the matching field is cleared
         * rather than left with old text.
         */
        override suspend fun emit(value: DriverDocumentModel?) {
            activity.binding.firstNameEnglishEdit.setText(value?.firstName ?: "")
            activity.binding.lastNameEnglishEdit.setText(value?.lastName ?: "")
            activity.binding.nameChinesEdit.setText(value?.nativeName ?: "")
            activity.binding.hkidNumberEdit.setText(value?.nric ?: "")
        }
    }

    private class SaveVisibilityCollector(
            private val activity: RegistrationDgHKIDActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            activity.binding.saveBtn.isVisible = value
        }
    }

    /**
     * Maps each HkidUiState to isSaveButtonVisible by wrapping the downstream collector. Each
     * collect starts a new collection of the upstream flow.
     */
    private class SaveVisibleFlow(
            private val flow: Flow<HkidUiState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
                flow.collect(SaveVisibleFlowCollector(collector))
    }

    private class SaveVisibleFlowCollector(
            private val collector: FlowCollector<Boolean>
    ) : FlowCollector<HkidUiState> {

        override suspend fun emit(value: HkidUiState) =
                collector.emit(value.isSaveButtonVisible())
    }

    /**
     * Same mapping as SaveVisibleFlow, but through isSaveButtonEnabled.
     */
    private class SaveEnabledFlow(
            private val flow: Flow<HkidUiState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
                flow.collect(SaveEnabledFlowCollector(collector))
    }

    private class SaveEnabledFlowCollector(
            private val collector: FlowCollector<Boolean>
    ) : FlowCollector<HkidUiState> {

        override suspend fun emit(value: HkidUiState) =
                collector.emit(value.isSaveButtonEnabled())
    }

    private class SaveEnabledCollector(
            private val activity: RegistrationDgHKIDActivity
    ) : FlowCollector<Boolean> {

        /**
         * Disables the button without hiding it; visibility is driven separately by
         * SaveVisibilityCollector.
         */
        override suspend fun emit(value: Boolean) {
            activity.binding.saveBtn.isEnabled = value
        }
    }
}
