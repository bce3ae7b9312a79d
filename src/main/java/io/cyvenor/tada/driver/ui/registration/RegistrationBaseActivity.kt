package io.cyvenor.tada.driver.ui.registration

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the document screens that take their view model from the activity component and have
 * nothing injected themselves. Adds the read-only switch and the upload tap that is repeated once
 * the permission asked for it comes back.
 */
abstract class RegistrationBaseActivity : BaseRegistrationActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /** The first upload button still without a file, or the first one when all have one. */
    protected fun firstUploadIndex(): Int = uploadButtons.indexOfFirst { !it.hasFile }.coerceAtLeast(0)

    open fun performFirstUploadClick() {
        uploadButtons.getOrNull(firstUploadIndex())?.performClick()
    }

    open fun performUploadClick() = performFirstUploadClick()

    override fun onResultReqPermission() = performUploadClick()

    /** Upload buttons set up after this show their images without the delete button. */
    fun setReadOnly(readOnly: Boolean) = setDocumentApprovedMode(readOnly)

    fun setFieldsReadOnly(readOnly: Boolean) = setReadOnly(readOnly)
}
