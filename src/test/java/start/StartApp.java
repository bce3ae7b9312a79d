// Start command: runs the app on Robolectric against the stand-in servers and shows which screen it reaches.
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as the device would: the Application from the manifest, then the launcher
 * activity (or, with -Dstart.deeplink=tada-driver://..., the activity that handles the link). Lets
 * it run for -Dstart.millis (default 8000), following the screens it opens, then prints the screen
 * that shows and its visible texts and saves a PNG of it (-Dstart.png, default
 * target/start/screen.png). The phone has a GPS fix at -Dstart.location=lat,lng (default in
 * Singapore). Not a test: run it with
 * {@code mvn -B -q -pl app test -Dtest=StartApp [-Dstart.deeplink=...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        String deepLink = System.getProperty("start.deeplink", "");
        Intent intent = deepLink.isEmpty()
                ? application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(application.getPackageName());
        AppRunner runner = new AppRunner();
        String[] at = System.getProperty("start.location", "1.3,103.85").split(",");
        AppRunner.locate(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        runner.launch(intent);
        runner.run(Long.getLong("start.millis", 8000L));
        Activity screen = runner.top();
        System.out.println("application: " + application.getClass().getName());
        if (screen == null) {
            System.out.println("screen: none (every activity finished)");
            return;
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppRunner.visibleTexts(screen)) {
            System.out.println("  text: " + text);
        }
        File png = AppRunner.savePng(screen, new File(System.getProperty("start.png", "target/start/screen.png")));
        System.out.println("png: " + png.getAbsolutePath());
    }
}
