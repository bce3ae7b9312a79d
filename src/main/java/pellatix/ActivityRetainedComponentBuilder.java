package pellatix;

import M9.i_2;

/**
 * savedStateHandleHolder() returns the builder, so it chains before build().
 */
public interface ActivityRetainedComponentBuilder {
    H9.b_2 build();

    pellatix.ActivityRetainedComponentBuilder savedStateHandleHolder(i_2 holder);
}
