/*
 * Narrows Hilt's fragment component builder so fragment() chains on this interface and build()
 * returns a FragmentComponent.
 */
package pellatix;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    dagger.hilt.android.components.FragmentComponent build();

    pellatix.FragmentComponentBuilder fragment(Fragment fragment);
}
