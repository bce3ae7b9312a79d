/*
 * Narrows Hilt's view component builder so view() chains here and build() returns a ViewComponent.
 */
package pellatix;

import android.view.View;

public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
    dagger.hilt.android.components.ViewComponent build();

    pellatix.ViewComponentBuilder view(View view);
}
