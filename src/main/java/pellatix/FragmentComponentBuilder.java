package pellatix;

import androidx.fragment.app.Fragment;

/**
 * fragment() returns the builder type, so it chains before build().
 */
public interface FragmentComponentBuilder {
    H9.c_2 build();

    pellatix.FragmentComponentBuilder fragment(Fragment fragment);
}
