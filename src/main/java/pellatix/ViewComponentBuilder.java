package pellatix;

import android.view.View;

/**
 * view() takes any android.view.View and returns the builder for chaining.
 */
public interface ViewComponentBuilder {
    H9.e_2 build();

    pellatix.ViewComponentBuilder view(View view);
}
