package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Runs the app's activities on Robolectric as the system would: starts the activity an intent
 * names (or resolves it from the manifest), follows every activity the screens start, finishes
 * them, hands a result back to the screen that asked for it, and lets the main looper and the
 * background threads run in between.
 */
public final class AppRunner {

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The real time of the last step: the main looper's clock is moved on by the time that really
     * passed, so delayed work on the main thread runs as it would on a device.
     */
    private long lastStep = System.currentTimeMillis();

    /**
     * Starts the activity of the intent, as a launcher or a deep link would.
     */
    public Activity launch(Intent intent) {
        start(intent, -1);
        return top();
    }

    /**
     * Lets the app run for the given time, following the screens it opens and closes.
     */
    public void run(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            step();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        step();
    }

    /**
     * Runs until the top screen is of the given class or the time is up; returns that screen or
     * null.
     */
    public <T extends Activity> T runUntil(Class<T> screen, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            step();
            if (screen.isInstance(top())) return screen.cast(top());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return screen.isInstance(top()) ? screen.cast(top()) : null;
    }

    /**
     * Runs until the top screen's class has the given name or the time is up; returns that screen
     * or null.
     */
    public Activity runUntil(String screenClassName, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            step();
            if (top() != null && top().getClass().getName().equals(screenClassName)) return top();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return top() != null && top().getClass().getName().equals(screenClassName) ? top() : null;
    }

    public Activity top() {
        Screen screen = stack.peek();
        return screen == null ? null : screen.controller.get();
    }

    private void step() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - lastStep)));
        lastStep = now;
        Activity top = top();
        ShadowActivity.IntentForResult next;
        while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            start(next.intent, next.requestCode);
            top = top();
        }
        shadowOf(application).clearNextStartedActivities();
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity finished = shadowOf(done.controller.get());
            int resultCode = finished.getResultCode();
            Intent data = finished.getResultIntent();
            done.controller.pause().stop().destroy();
            Screen below = stack.peek();
            if (below != null) {
                if (done.requestCode >= 0) {
                    shadowOf(below.controller.get()).callOnActivityResult(done.requestCode, resultCode, data);
                }
                below.controller.start().resume().visible();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("No activity handles " + intent);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Not in the build: " + component.getClassName(), e);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        Screen below = stack.peek();
        if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (clearTask) {
            while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        } else if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
        stack.push(new Screen(controller, requestCode));
    }

    /**
     * The texts the screen shows: every visible text view, top to bottom in view order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /**
     * Draws the screen's window into a PNG file.
     */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
