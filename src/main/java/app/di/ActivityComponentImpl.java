package app.di;

import M9.h_2;
import M9.i_2;

/**
 * Despite its name, this implements H9.b_2, the type ActivityRetainedComponentBuilder.build()
 * returns. Its nested builder extends that builder rather than ActivityComponentBuilder.
 */
public abstract class ActivityComponentImpl
        implements H9.b_2,
        M9.a_2.a_3, h_2,
        P9.a_2 {

    @Override
    public abstract G9.a_2 getActivityRetainedLifecycle();

    @Override
    public abstract pellatix.ActivityComponentBuilder activityComponentBuilder();

    interface ActivityComponentBuilderImpl extends pellatix.ActivityRetainedComponentBuilder {
        @Override
        H9.b_2 build();

        @Override
        pellatix.ActivityRetainedComponentBuilder savedStateHandleHolder(
                i_2 holder);
    }
}
