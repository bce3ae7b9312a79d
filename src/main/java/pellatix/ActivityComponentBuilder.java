package pellatix;

import android.app.Activity;

/**
 * activity() returns this builder type, so calls chain before build().
 */
public interface ActivityComponentBuilder {
    H9.a_2 build();

    pellatix.ActivityComponentBuilder activity(Activity activity);
}
