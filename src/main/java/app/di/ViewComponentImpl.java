package app.di;

import android.view.View;

/**
 * Declares no members of its own; it only joins H9.e_2 and P9.a_2 and holds the builder.
 */
public abstract class ViewComponentImpl implements H9.e_2, P9.a_2 {

    interface ViewComponentBuilderImpl extends pellatix.ViewComponentBuilder {
        @Override
        H9.e_2 build();

        @Override
        pellatix.ViewComponentBuilder view(View View);
    }
}
