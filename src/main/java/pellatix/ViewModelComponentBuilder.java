/*
 * Narrows Hilt's ViewModel component builder: savedStateHandle() and viewModelLifecycle() both
 * return this interface, so they chain in either order before build() returns a
 * ViewModelComponent.
 */
package pellatix;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    dagger.hilt.android.components.ViewModelComponent build();

    pellatix.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    pellatix.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle);
}
