package start;

import static org.junit.Assert.assertTrue;

import ntp.NtpClock;
import ntp.NtpTimeProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's network clock syncs with the time server that the start points it at (the stand-in,
 * answering with this machine's clock), so the missions and the ride timers read a real time.
 */
@RunWith(RobolectricTestRunner.class)
public class NtpTimeTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void clockSyncsWithTheTimeServer() {
        NtpTimeProvider provider = NtpTimeProvider.Companion.create();
        assertTrue("the time server answers", provider.refresh());
        NtpClock clock = provider.getSafeNtpClock();
        long drift = Math.abs(clock.now() - System.currentTimeMillis());
        assertTrue("the synced clock is this machine's, off by " + drift + " ms", drift < 1000);
    }
}
