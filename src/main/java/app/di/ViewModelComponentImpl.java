package app.di;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public abstract class ViewModelComponentImpl
        implements H9.f_2,
        L9.c_2.d_2, P9.a_2 {

    /**
     * Raw Map: key and value types are unchecked, so readers must cast, and a wrong entry fails
     * only at that cast.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    interface ViewModelComponentBuilderImpl extends pellatix.ViewModelComponentBuilder {
        @Override
        H9.f_2 build();

        @Override
        pellatix.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

        @Override
        pellatix.ViewModelComponentBuilder viewModelLifecycle(G9.c_2 viewModelLifecycle);
    }
}
