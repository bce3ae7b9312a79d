/*
 * Narrows Hilt's activity-retained component builder: savedStateHandleHolder() returns this
 * interface for chaining, and build() yields an ActivityRetainedComponent.
 */
package pellatix;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    dagger.hilt.android.components.ActivityRetainedComponent build();

    pellatix.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
}
