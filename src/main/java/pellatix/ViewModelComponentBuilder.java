package pellatix;

import androidx.lifecycle.SavedStateHandle;

/**
 * Both setters return this builder type, so they chain before build().
 */
public interface ViewModelComponentBuilder {
    H9.f_2 build();

    pellatix.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    pellatix.ViewModelComponentBuilder viewModelLifecycle(G9.c_2 viewModelLifecycle);
}
