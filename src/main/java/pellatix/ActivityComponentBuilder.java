/*
 * Narrows Hilt's activity component builder so activity() returns this interface and build() an
 * ActivityComponent.
 */
package pellatix;

import android.app.Activity;

public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    dagger.hilt.android.components.ActivityComponent build();

    pellatix.ActivityComponentBuilder activity(Activity activity);
}
