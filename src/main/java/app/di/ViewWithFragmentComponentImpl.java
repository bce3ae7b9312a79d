package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import android.view.View;

import pellatix.ViewWithFragmentComponentBuilder;

/**
 * build() returns the same dagger.hilt.android.components.ViewWithFragmentComponent that the parent ViewWithFragmentComponentBuilder declares,
 * imported here by short name.
 */
public abstract class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {

    interface ViewWithFragmentComponentBuilderImpl extends ViewWithFragmentComponentBuilder {
        @Override
        ViewWithFragmentComponent build();

        @Override
        ViewWithFragmentComponentBuilder view(View View);
    }
}
