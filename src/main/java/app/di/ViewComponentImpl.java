package app.di;

import android.view.View;

/**
 * Declares no members of its own; it only joins dagger.hilt.android.components.ViewComponent and dagger.hilt.internal.GeneratedComponent and holds the builder.
 */
public abstract class ViewComponentImpl implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {

    interface ViewComponentBuilderImpl extends pellatix.ViewComponentBuilder {
        @Override
        dagger.hilt.android.components.ViewComponent build();

        @Override
        pellatix.ViewComponentBuilder view(View View);
    }
}
