package app.di;

import H9.g_2;

import android.view.View;

import pellatix.ViewWithFragmentComponentBuilder;

/**
 * build() returns the same H9.g_2 that the parent ViewWithFragmentComponentBuilder declares,
 * imported here by short name.
 */
public abstract class ViewWithFragmentComponentImpl implements g_2, P9.a_2 {

    interface ViewWithFragmentComponentBuilderImpl extends ViewWithFragmentComponentBuilder {
        @Override
        g_2 build();

        @Override
        ViewWithFragmentComponentBuilder view(View View);
    }
}
