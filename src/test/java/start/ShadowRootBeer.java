package start;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * A stock, unrooted phone as RootBeer sees it on Robolectric. Its binary checks look in the
 * phone's own binary folders (the list RootBeer knows) and not in the host's PATH, where a
 * desktop keeps su; "which su", a process run on the host, becomes the same look-up on the phone.
 * The other checks (root apps, test-keys, system properties, read-write system paths) run as they
 * are.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {

    @Implementation
    protected boolean checkForBinary(String filename) {
        String[] phonePaths;
        try {
            phonePaths = ReflectionHelpers.getStaticField(Class.forName("com.scottyab.rootbeer.Const"), "suPaths");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String path : phonePaths) {
            if (new File(path, filename).exists()) return true;
        }
        return false;
    }

    @Implementation
    protected boolean checkSuExists() {
        return checkForBinary("su");
    }
}
