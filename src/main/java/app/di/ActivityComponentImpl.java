/*
 * Declares the activity-retained Hilt component as an abstract class. It exposes the retained
 * lifecycle and hands out the builder for activity components. It also nests the builder that
 * creates this component, which takes a SavedStateHandleHolder before build().
 */
package app.di;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Despite its name, this implements dagger.hilt.android.components.ActivityRetainedComponent, the type ActivityRetainedComponentBuilder.build()
 * returns. Its nested builder extends that builder rather than ActivityComponentBuilder.
 */
public abstract class ActivityComponentImpl
        implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Returns the pellatix builder, a subtype of the Hilt builder the entry point declares, so
     * callers can chain activity(...) and build() on the narrower type.
     */
    @Override
    public abstract pellatix.ActivityComponentBuilder activityComponentBuilder();

    interface ActivityComponentBuilderImpl extends pellatix.ActivityRetainedComponentBuilder {
        @Override
        dagger.hilt.android.components.ActivityRetainedComponent build();

        /**
         * Returns the parent pellatix type rather than ActivityComponentBuilderImpl, so a chained
         * call no longer sees this nested interface.
         */
        @Override
        pellatix.ActivityRetainedComponentBuilder savedStateHandleHolder(
                SavedStateHandleHolder holder);
    }
}
