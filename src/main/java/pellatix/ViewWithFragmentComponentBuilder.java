package pellatix;

import android.view.View;

/**
 * Same shape as ViewComponentBuilder, but build() returns dagger.hilt.android.components.ViewWithFragmentComponent, not dagger.hilt.android.components.ViewComponent.
 */
public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    dagger.hilt.android.components.ViewWithFragmentComponent build();

    pellatix.ViewWithFragmentComponentBuilder view(View view);
}
