package start;

import com.uber.h3core.H3Core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * H3's native library as a device has it: the app's package carries it for the phone's ABI and the
 * app loads it from the system library path, where the host has none; here it comes from the H3
 * library's own natives for the host's platform.
 */
@Implements(H3Core.class)
public class ShadowH3Core {

    @Implementation
    protected static H3Core newSystemInstance() throws IOException {
        return H3Core.newInstance();
    }
}
