/*
 * Shows first and last name fields prefilled from stored preferences, plus a contact description
 * label filled from a view model. onCreate fills the fields, subscribes to the last-name field's
 * editor actions and observes descContact before asking the view model to load it.
 */
package io.cyvenor.tada.driver.ui.setting

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.ui.binding.ContactNameBinding
import app.bank.display.PreferenceStore

class ChangeNameActivity : ChangeNameActivityBase() {
    /**
     * Must be assigned before onCreate, since populateFields reads it there; otherwise access
     * throws.
     */
    lateinit var preference: PreferenceStore

    /**
     * Created without locking on first use in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ContactNameBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<SupportEmailViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        populateFields()
        observeLastNameEditorActions()
        observeViewModel()

        viewModel.getDescContact()
    }
    private fun updateDescContact(s:String?){
        binding.descContactTV.setText(s)
    }

    private fun observeLastNameEditorActions() {
        binding.lastNameEdit.editorActions().subscribe {
            handleLastNameImeAction(it)
        }
    }

    private fun handleLastNameImeAction(integer: Int?) {
        when (integer) {
            // Only Done hides the keyboard; other actions and null are ignored.
            EditorInfo.IME_ACTION_DONE -> hideSoftKeyboard()
        }
    }

    private fun populateFields() {
        // A missing stored name shows as empty text rather than null.
        binding.firstNameEdit.text = preference.firstName ?: ""
        binding.lastNameEdit.text = preference.lastName ?: ""
    }

    private fun  observeViewModel(){
        viewModel.descContact.observe(this){
            updateDescContact(it)
        }
    }
}
