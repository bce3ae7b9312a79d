/*
 * Declares the ViewModel-scoped Hilt component, exposing the two maps that HiltViewModelFactory
 * reads through ViewModelFactoriesEntryPoint. Its nested builder takes a SavedStateHandle and a
 * ViewModelLifecycle before build().
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public abstract class ViewModelComponentImpl
        implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

    /**
     * Raw Map, so keys and values go unchecked at compile time and callers must cast what get
     * returns.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    interface ViewModelComponentBuilderImpl extends pellatix.ViewModelComponentBuilder {
        @Override
        dagger.hilt.android.components.ViewModelComponent build();

        @Override
        pellatix.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

        @Override
        pellatix.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle);
    }
}
