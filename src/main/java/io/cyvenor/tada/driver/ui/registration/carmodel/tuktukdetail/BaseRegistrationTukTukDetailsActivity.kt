package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity

/**
 * Hilt base of [RegistrationTukTukDetailsActivity]: the screen has no injected members, so it only
 * holds the activity component that serves its view model.
 */
abstract class BaseRegistrationTukTukDetailsActivity : BaseRegistrationActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /** The index of the upload button whose photo is being taken or picked. */
    protected val selectedIndex: Int
        get() = currentIndex

    /** The file the camera writes the photo into. */
    protected val cameraImageUri
        get() = currentPhotoFile

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): ActivityComponentManager = componentManager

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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
