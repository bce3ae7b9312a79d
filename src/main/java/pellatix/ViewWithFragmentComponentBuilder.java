package pellatix;

import android.view.View;

/**
 * Same shape as ViewComponentBuilder, but build() returns H9.g_2, not H9.e_2.
 */
public interface ViewWithFragmentComponentBuilder {
    H9.g_2 build();

    pellatix.ViewWithFragmentComponentBuilder view(View view);
}
