package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.backend.BackendStub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        /** Screens started together with this one and below it, which the system creates once this one closes. */
        List<ShadowActivity.IntentForResult> below = new ArrayList<>();

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * A device grants the manifest's normal permissions (FOREGROUND_SERVICE_LOCATION, WAKE_LOCK,
     * ...) at install; Robolectric grants none. The runtime ones (location, camera, notifications,
     * ...) and the special accesses that the driver allows in the phone's settings (overlay, exact
     * alarms) stay denied until a test grants them.
     */
    public static void grantInstallTimePermissions(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);
            for (String permission : info.requestedPermissions) {
                if (!RUNTIME_OR_SPECIAL.contains(permission)) shadowOf(application).grantPermissions(permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The platform's dangerous and special-access permissions (Robolectric's package manager knows no platform permission). */
    private static final java.util.Set<String> RUNTIME_OR_SPECIAL = java.util.Set.of(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.CAMERA,
            android.Manifest.permission.CALL_PHONE, android.Manifest.permission.POST_NOTIFICATIONS,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.ACTIVITY_RECOGNITION,
            android.Manifest.permission.BODY_SENSORS, android.Manifest.permission.SEND_SMS, android.Manifest.permission.READ_SMS,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW, android.Manifest.permission.SCHEDULE_EXACT_ALARM,
            android.Manifest.permission.WRITE_SETTINGS);

    /**
     * The real time of the last step: the main looper's clock is moved on by the time that really
     * passed, so delayed work on the main thread runs as it would on a device.
     */
    private long lastStep = System.currentTimeMillis();

    /**
     * When set, a finished screen's result reaches the screen below after that screen has started
     * and before it resumes, the order Android 12+ uses for apps targeting API 31 and later (this
     * app targets 34). Off by default: the result then comes while the screen is still stopped.
     */
    public boolean resultAfterStart;

    /** How many pictures the gallery has handed out (each gets its own content uri). */
    private int pictures;

    /**
     * Runs the app in a process as a device does: the manifest's install-time permissions are
     * granted, and the JVM's temp dir is the app's cache dir, which the FileProvider's cache-path
     * covers (on the host it is /tmp).
     */
    public AppRunner() {
        grantInstallTimePermissions(application);
        // The phone's camera app, which the app looks for before it asks for a picture.
        ComponentName camera = new ComponentName("host.camera", "host.camera.Capture");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf((android.view.inputmethod.InputMethodManager) application.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                .setSoftInputVisibilityHandler(AppRunner::softKeyboard);
        keyboardlessHeight = 0;
        File cache = application.getCacheDir();
        // A new process: the FileProvider's paths cached by an earlier run, on its own cache dir, go.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("java.io.tmpdir", cache.getAbsolutePath());
        // File.createTempFile read the property once, at its first use in this JVM (before the app
        // started): it is pointed at the cache dir as well.
        try {
            java.lang.reflect.Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            java.lang.reflect.Field tmpdir = Class.forName("java.io.File$TempDirectory").getDeclaredField("tmpdir");
            unsafe.putObject(unsafe.staticFieldBase(tmpdir), unsafe.staticFieldOffset(tmpdir), cache);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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

    /** Closes every screen, as the driver does who swipes the app's task away; the process lives on. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> screen = stack.pop().controller;
            if (!screen.get().isFinishing()) screen.get().finish();
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class names of the screens opened so far, in order. */
    private final List<String> opened = new ArrayList<>();

    /**
     * Runs until a screen of the class with the given name has opened since the call (it may have
     * closed again, as routing screens do) or the time is up; true if one did.
     */
    public boolean runUntilOpened(String screenClassName, long millis) {
        int from = opened.size();
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            step();
            if (opened.subList(from, opened.size()).contains(screenClassName)) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return opened.subList(from, opened.size()).contains(screenClassName);
    }

    public Activity top() {
        Screen screen = stack.peek();
        return screen == null ? null : screen.controller.get();
    }

    /** Recreates the top screen as the system does on a rotation; returns the new instance. */
    public Activity recreateTop() {
        stack.peek().controller.recreate();
        return top();
    }

    /** Thrown in place of the end of the process while the app runs (see {@link #restartOnExit()}). */
    private static final class ProcessExit extends SecurityException {
        ProcessExit(int status) {
            super("the app ended its process with " + status);
        }
    }

    private static volatile boolean restartOnExit;

    /**
     * The host's part of a process restart: from now on, when the app ends its process (as it does
     * after asking for its launcher in a new task, say on a language change), its screens end and the
     * launcher starts again, as a device starts the app anew; the JVM goes on.
     */
    public static synchronized void restartOnExit() {
        if (restartOnExit) return;
        restartOnExit = true;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (Looper.getMainLooper().isCurrentThread()) throw new ProcessExit(status);
            }
        });
    }

    private void step() {
        long now = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, now - lastStep)));
        lastStep = now;
        try {
            runDue();
        } catch (ProcessExit exit) {
            restart();
        }
        openStarted();
        shadowOf(application).clearNextStartedActivities();
        runServices();
        runDueWork();
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity finished = shadowOf(done.controller.get());
            int resultCode = finished.getResultCode();
            Intent data = finished.getResultIntent();
            done.controller.pause().stop().destroy();
            if (!done.below.isEmpty()) {
                startTogether(done.below);
                continue;
            }
            Screen below = stack.peek();
            if (below != null) {
                if (resultAfterStart) below.controller.restart();
                if (done.requestCode >= 0) {
                    shadowOf(below.controller.get()).callOnActivityResult(done.requestCode, resultCode, data);
                }
                (resultAfterStart ? below.controller : below.controller.restart()).resume().visible();
            }
        }
        try {
            runDue();
            drawPass();
        } catch (ProcessExit exit) {
            restart();
        }
    }

    /**
     * Runs the main thread's due work a message at a time; a screen that one of them starts opens
     * at once, pausing the screen below before the next message, as a device's system does.
     */
    private void runDue() {
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            openStarted();
        }
    }

    /** Opens the screens that the top screen (or, with none up, a service) started. */
    private void openStarted() {
        Activity top = top();
        // With no screen up, a screen a service starts (a push's offer, say) opens in a new task.
        Intent fromService = top == null ? shadowOf(application).getNextStartedActivity() : null;
        if (fromService != null) {
            start(fromService, -1);
            top = top();
        }
        ShadowActivity.IntentForResult next;
        while (top != null) {
            // Robolectric hands the started intents back newest first; start them in the order the
            // screen started them (startActivities puts the last one on top).
            Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) started.push(next);
            if (started.isEmpty()) break;
            startTogether(new ArrayList<>(started));
            top = top();
        }
    }

    /**
     * Compose measures and lays out a pending change (a view inside it that asked for a new
     * layout, say) in the window's draw pass; Robolectric draws nothing, so the runner does that
     * part of it as a device's next frame would.
     */
    private static void drawPass() {
        for (View root : windowRoots()) measureCompose(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void measureCompose(View view) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            androidx.compose.ui.platform.ViewRootForTest compose = (androidx.compose.ui.platform.ViewRootForTest) view;
            if (view.isAttachedToWindow() && compose.getHasPendingMeasureOrLayout()) compose.measureAndLayoutForTest();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) measureCompose(group.getChildAt(i));
        }
    }

    /** The process ended: every screen goes, and the launcher starts as on a new start of the app. */
    private void restart() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop().controller;
            shadowOf(controller.get()).clearNextStartedActivities();
            controller.pause().stop().destroy();
        }
        shadowOf(application).clearNextStartedActivities();
        start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()), -1);
    }

    /** The app's services that the host runs, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Runs the services the app starts and stops, as the system would: a started service is
     * created once and handed each start command; a stopped one (by the app or by itself) is
     * destroyed.
     */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (intent.getComponent() == null) continue;
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Not in the build: " + name, e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
        while ((intent = shadowOf(application).getNextStoppedService()) != null) {
            if (intent.getComponent() == null) continue;
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
        services.values().removeIf(service -> {
            if (!shadowOf(service.get()).isStoppedBySelf()) return false;
            service.destroy();
            return true;
        });
    }

    /** The running service of the given class, or null. */
    public Service service(String className) {
        ServiceController<? extends Service> service = services.get(className);
        return service == null ? null : service.get();
    }

    /** The system stops the running service of the given class, as it may under memory pressure. */
    public void killService(String className) {
        ServiceController<? extends Service> service = services.remove(className);
        if (service != null) service.destroy();
    }

    /**
     * Lets the given time pass at once, as a phone left alone would: the main thread's delayed work
     * runs, and WorkManager's delays and periods that fall within it come due.
     */
    public void passTime(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        ShadowWorkManagerImpl.timePassed += time.toMillis();
        step();
    }

    /**
     * The host's job scheduler over the app's WorkManager (start.ShadowWorkManagerImpl): the phone
     * is online, so each work's constraints are met, and a work runs once its initial delay or its
     * period is due on WorkManager's clock (the wall clock, with the time {@link #passTime} let pass).
     */
    private void runDueWork() {
        if (WorkManagerImpl.getInstance() == null) return;
        WorkManager workManager = WorkManager.getInstance(application);
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(application);
        try {
            for (WorkInfo work : workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
                UUID id = work.getId();
                if (work.getNextScheduleTimeMillis() > ShadowWorkManagerImpl.now()) continue;
                try {
                    driver.setAllConstraintsMet(id);
                    work = workManager.getWorkInfoById(id).get();
                    if (work == null || work.getState() != WorkInfo.State.ENQUEUED) continue;
                    if (work.getNextScheduleTimeMillis() > ShadowWorkManagerImpl.now()) continue;
                    if (work.getPeriodicityInfo() != null) {
                        driver.setPeriodDelayMet(id);
                    } else {
                        driver.setInitialDelayMet(id);
                    }
                } catch (IllegalArgumentException replaced) {
                    // The work was replaced or cancelled meanwhile (a worker enqueued a newer one).
                }
            }
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts screens started together (as by startActivities) the way the system does: only the last
     * is created now; a task cleared by one of them is cleared now, and the others wait below the
     * last one until it closes.
     */
    private void startTogether(List<ShadowActivity.IntentForResult> together) {
        ShadowActivity.IntentForResult last = together.remove(together.size() - 1);
        if (together.stream().anyMatch(i -> (i.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)) {
            while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        }
        Screen before = stack.peek();
        start(last.intent, last.requestCode);
        if (stack.peek() != before) stack.peek().below = together;
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            // Another app's screen runs here only where a stand-in of it is on the host (Play services' account chooser).
            if (info == null || !application.getPackageName().equals(info.activityInfo.packageName) && !onHost(info.activityInfo.name)) {
                otherApp(intent, requestCode);
                return;
            }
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
        // A screen the manifest declares singleTop that is already on top gets the intent as a new
        // one instead of a second instance.
        if (below != null && below.controller.get().getClass() == type && !below.controller.get().isFinishing()
                && launchMode(component) == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
            below.controller.newIntent(delivered(intent));
            return;
        }
        if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
        opened.add(type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent));
        // The first screen of a task is its root (a launcher or a link from another app starts one).
        shadowOf(controller.get()).setIsTaskRoot(clearTask || stack.stream().allMatch(screen -> screen.controller.get().isFinishing()));
        controller.setup();
        if (clearTask) {
            while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        } else if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
        stack.push(new Screen(controller, requestCode));
    }

    private int launchMode(ComponentName component) {
        try {
            return application.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static boolean onHost(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The intent as the system hands it to the new screen: a copy through a parcel, so the screen's
     * extras are its own objects and not those of the screen that started it.
     */
    private static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Another app's screen: the camera takes a picture into the uri the app gives it, the gallery
     * (photo picker or content chooser) hands back one of its pictures, each with RESULT_OK. The
     * host has no other app (the permission dialog, a browser, the phone's settings), so for
     * those the app stays where it is.
     */
    private void otherApp(Intent intent, int requestCode) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // The system's chooser: the driver picks the phone's gallery (or camera) app.
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        }
        String action = String.valueOf(intent.getAction());
        Activity top = top();
        try {
            if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
                try (OutputStream out = application.getContentResolver().openOutputStream(output)) {
                    out.write(picture());
                }
                shadowOf(top).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent());
            } else if (action.equals(MediaStore.ACTION_PICK_IMAGES) || action.equals(Intent.ACTION_GET_CONTENT)
                    || action.equals(Intent.ACTION_OPEN_DOCUMENT) || action.equals(Intent.ACTION_PICK)) {
                Uri picked = Uri.parse("content://media/external/images/media/" + (++pictures));
                shadowOf(application.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture()));
                shadowOf(top).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(picked));
            } else {
                System.out.println("leaves the app: " + intent);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A photo as the camera writes it: a 640x480 JPEG of a card on a table. */
    private static byte[] picture() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x8d6e63));
        g.fillRect(0, 0, 640, 480);
        g.setColor(java.awt.Color.WHITE);
        g.fillRoundRect(120, 110, 400, 260, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * The texts the screen shows: every visible text view, top to bottom in view order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a window shows (a dialog's decor view), as {@link #visibleTexts(Activity)}. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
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
     * Starts the app from the launcher as a signed-out driver with the given Singapore phone
     * (+65...) and goes through login up to the OTP screen; returns that screen or null.
     */
    public static Activity openOtp(AppRunner runner, String phone) {
        Activity login = openLogin(runner);
        if (login == null) return null;
        // The driver picks Singapore in the country picker, then types the number.
        ((com.hbb20.CountryCodePicker) find(login, "countryCodePicker")).setCountryForNameCode("SG");
        enterText(find(login, "mvlPhoneEditText"), phone.substring(3));
        tap(find(login, "continueButton"));
        return runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000);
    }

    /** Starts the app from the launcher as a signed-out driver; returns the login screen or null. */
    public static Activity openLogin(AppRunner runner) {
        Application application = RuntimeEnvironment.getApplication();
        // A driver who has allowed location, notifications and the camera, as the home screen needs.
        shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.CAMERA);
        runner.launch(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        return runner.runUntil("io.cyvenor.tada.driver.ui.login.LoginActivity", 10_000);
    }

    /** Types the code on the OTP screen and confirms it. */
    public static void enterOtp(Activity otp, String code) {
        enterText(find(otp, "pinView"), code);
        tap(find(otp, "continueButton"));
    }

    /** Signs the driver in (launcher, login, OTP from the backend) and returns the home screen, or null. */
    public static Activity signIn(AppRunner runner, String phone) {
        Activity otp = openOtp(runner, phone);
        if (otp == null) return null;
        enterOtp(otp, BackendStub.otp(phone));
        return runner.runUntil("io.cyvenor.tada.driver.ui.receiving.ReceivingActivity", 15_000);
    }

    /** Gives the phone's GPS a fix at the given point. */
    public static void locate(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /**
     * A driver with a GPS fix near the pick-up signs in, goes online with the home screen's
     * toggle, gets the ride offered by the backend and taps accept on the offer screen; returns
     * the ride id. Fails with the step that did not happen.
     */
    public static String acceptRide(AppRunner runner, String phone, String driverUuid, BackendStub.RideRequest request) {
        locate(request.pickupLat - 0.001, request.pickupLng - 0.001);
        // The phone lies locked while the driver waits and the offer screen wakes it (unlocked,
        // Robolectric's keyguard fails the null dismiss callback the screen passes).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        Activity home = signIn(runner, phone);
        if (home == null) throw new AssertionError("the driver reaches the home screen");
        return acceptRide(runner, home, driverUuid, request);
    }

    /** As {@link #acceptRide(AppRunner, String, String, BackendStub.RideRequest)}, from the signed-in driver's home screen. */
    public static String acceptRide(AppRunner runner, Activity home, String driverUuid, BackendStub.RideRequest request) {
        locate(request.pickupLat - 0.001, request.pickupLng - 0.001);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        tap(find(home, "switch_online_toggle"));
        for (int i = 0; i < 50 && !BackendStub.isOnline(driverUuid); i++) runner.run(200);
        if (!BackendStub.isOnline(driverUuid)) throw new AssertionError("the toggle puts the driver online at the backend");

        request.driverUuid = driverUuid;
        String rideId = BackendStub.dispatchRide(request);
        Activity offer = runner.runUntil("io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity", 15_000);
        if (offer == null) throw new AssertionError("the offer screen opens, over " + runner.top());
        for (int i = 0; i < 50 && find(offer, "button_accept") == null; i++) runner.run(200);
        if (find(offer, "button_accept") == null) throw new AssertionError("the offer shows the ride's card");
        tap(find(offer, "button_accept"));
        for (int i = 0; i < 50 && !driverUuid.equals(driverOf(rideId)); i++) runner.run(200);
        return rideId;
    }

    /**
     * On the driving screen of an accepted ride: taps arrived at the pick-up and swipes the rider
     * on board; returns the driving screen. Fails with the step that did not happen.
     */
    public static Activity pickUpRider(AppRunner runner, String rideId) {
        Activity driving = runner.runUntil("io.cyvenor.tada.driver.ui.driving.DrivingActivity", 10_000);
        if (driving == null) throw new AssertionError("the pick-up screen opens, over " + runner.top());
        View swipe = find(driving, "cl_swipe_button_container");
        waitFor(runner, swipe::hasOnClickListeners, 10_000);
        tap(swipe);
        waitFor(runner, () -> rideStatus(rideId) == 55, 10_000);
        if (rideStatus(rideId) != 55) throw new AssertionError("a tap at the pick-up tells the backend the driver arrived");
        runner.run(500);
        swipe(runner, swipe);
        waitFor(runner, () -> rideStatus(rideId) == 60, 10_000);
        if (rideStatus(rideId) != 60) throw new AssertionError("a swipe picks the rider up");
        return driving;
    }

    /** The backend's status of the ride. */
    public static int rideStatus(String rideId) {
        return BackendStub.ride(rideId).get("rideStatus").getAsInt();
    }

    /** Drags a swipe button's thumb along its whole track and lets go. */
    public static void swipe(AppRunner runner, View track) {
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, track.getWidth(), 1, 0));
        runner.run(100);
        track.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, track.getWidth(), 1, 0));
    }

    /** Lets the app run until the condition holds or the time is up. */
    public static void waitFor(AppRunner runner, java.util.function.BooleanSupplier done, long millis) {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) runner.run(200);
    }

    /** The driver the backend has assigned to the ride, or null. */
    public static String driverOf(String rideId) {
        JsonObject ride = BackendStub.ride(rideId);
        return ride.has("driverUuid") && !ride.get("driverUuid").isJsonNull() ? ride.get("driverUuid").getAsString() : null;
    }

    /**
     * Taps the visible text view showing exactly the given text, or the nearest clickable view
     * that holds it (a list row); false if the screen shows no such text.
     */
    public static boolean clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) return false;
        tap(view);
        return true;
    }

    /**
     * Taps the given text in the topmost window that shows it (a dialog or a sheet over the screen
     * included), or the nearest clickable view holding it; false if no window shows it.
     */
    public static boolean clickTextInWindows(String text) {
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = findText(roots.get(i), text);
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                tap(view);
                return true;
            }
        }
        return false;
    }

    /** The shown view with the given resource id name in the topmost window that has one, or null. */
    public static View findInWindows(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /**
     * Attaches a photo as a driver does: taps the upload button, picks the gallery (or the camera)
     * in the sheet the screen puts up, lets the host's gallery or camera hand back its picture and
     * confirms it, unrotated, in the rotate dialog. Fails with the step that did not happen.
     */
    public void attachPhoto(View uploadButton, boolean camera) {
        tapAndAttachPhoto(() -> tap(uploadButton), camera);
    }

    /** As {@link #attachPhoto(View, boolean)}, for an upload button tapped by the given action (a Compose one). */
    public void tapAndAttachPhoto(Runnable tapUpload, boolean camera) {
        tapUpload.run();
        run(500);
        String choice = application.getString(application.getResources().getIdentifier(camera ? "label_camera" : "label_gallery", "string", application.getPackageName()));
        boolean chosen = clickTextInWindows(choice);
        for (int i = 0; i < 20 && !chosen; i++) {
            run(100);
            chosen = clickTextInWindows(choice);
        }
        if (!chosen) {
            List<String> shown = new ArrayList<>();
            for (View root : windowRoots()) collectTexts(root, shown);
            throw new AssertionError("the upload button offers " + choice + ", shown: " + shown);
        }
        View confirm = null;
        for (int i = 0; i < 50 && confirm == null; i++) {
            run(100);
            confirm = findInWindows("button_confirm");
        }
        if (confirm == null) throw new AssertionError("the picture opens the rotate dialog");
        tap(confirm);
        run(500);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens the home screen's drawer from the toolbar's navigation button and taps the menu row
     * with the given title (a string resource name). Robolectric draws nothing, so the drawer's
     * slide is moved on as a device's draw pass would, by its computeScroll each frame.
     */
    public static void openDrawerItem(AppRunner runner, Activity home, String titleName) {
        openDrawer(runner, home);
        String title = home.getString(home.getResources().getIdentifier(titleName, "string", home.getPackageName()));
        androidx.recyclerview.widget.RecyclerView menu = (androidx.recyclerview.widget.RecyclerView) find(home, "rv_drawer_items");
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            runner.run(100);
            List<String> texts = new ArrayList<>();
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            collectTexts(row, texts);
            if (texts.contains(title)) {
                tap(row);
                settle(runner, home);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /** Opens the home screen's drawer with the toolbar's navigation button, and lets its slide end. */
    public static void openDrawer(AppRunner runner, Activity home) {
        androidx.appcompat.widget.Toolbar toolbar = findView(home.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) tap(toolbar.getChildAt(i));
        }
        settle(runner, home);
    }

    /** Whether the screen's drawer is open. */
    public static boolean drawerOpen(Activity screen) {
        return findView(screen.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class).isDrawerOpen(androidx.core.view.GravityCompat.START);
    }

    static void settle(AppRunner runner, Activity screen) {
        androidx.drawerlayout.widget.DrawerLayout drawer = findView(screen.getWindow().getDecorView(), androidx.drawerlayout.widget.DrawerLayout.class);
        for (int i = 0; i < 30 && runner.top() == screen; i++) {
            drawer.computeScroll();
            runner.run(50);
        }
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the screen with the given resource id name, or null. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
    }

    /** Types the text into the view's text field (the view itself or the first one inside it), which must be tappable. */
    public static void typeText(View view, String text) {
        EditText edit = firstEditText(view);
        tappable(edit == null ? view : edit);
        enterText(view, text);
    }

    /**
     * Taps the view as a finger does: fails, naming the view's id, when it is not shown, is
     * disabled or has no area. A text field takes the focus and brings up the soft keyboard, as on a device.
     */
    public static void tap(View view) {
        tappable(view);
        if (view instanceof EditText) {
            view.requestFocus();
            view.performClick();
            ((android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
            softKeyboard(true);
        } else {
            view.performClick();
        }
    }

    private static void tappable(View view) {
        if (view == null) throw new AssertionError("no view to tap");
        String name = String.valueOf(view);
        try {
            if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            // a view with a generated id: its description names it
        }
        if (!view.isShown()) throw new AssertionError(name + " is not shown, and can't be tapped");
        if (!view.isEnabled()) throw new AssertionError(name + " is disabled, and can't be tapped");
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(name + " has no area (" + view.getWidth() + " x " + view.getHeight() + "), and can't be tapped");
    }

    /**
     * Types the text as a driver does: taps the view's text field, then gives it one key at a
     * time where its cursor stands, as the soft keyboard does, letting the app run after each.
     */
    public void typeKeys(View view, String text) {
        EditText edit = firstEditText(view);
        tap(edit);
        run(100);
        for (int i = 0; i < text.length(); i++) {
            android.view.inputmethod.InputConnection input = edit.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
            input.commitText(text.substring(i, i + 1), 1);
            run(100);
        }
    }

    /** The display's height without the soft keyboard, while the keyboard shows; 0 while it is hidden. */
    private static int keyboardlessHeight;

    /**
     * Shows or hides the soft keyboard: while it shows, it covers the lower part of the display, so
     * the windows' visible display frame ends above it (on Robolectric that frame is the display's
     * size), and the windows lay out again, as on a device.
     */
    private static void softKeyboard(boolean shown) {
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        if (shown == (keyboardlessHeight != 0)) return;
        if (shown) keyboardlessHeight = display.getHeight();
        shadowOf(display).setHeight(shown ? keyboardlessHeight * 3 / 5 : keyboardlessHeight);
        if (!shown) keyboardlessHeight = 0;
        for (View root : windowRoots()) root.requestLayout();
    }

    private static void enterText(View view, String text) {
        EditText edit = firstEditText(view);
        if (edit == null) throw new IllegalStateException("no text field in " + view);
        edit.setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The Compose semantics nodes (merged, as accessibility sees them) of every window the app
     * shows, dialogs and popups included, the topmost window first, each tree in depth-first
     * order.
     */
    public static List<androidx.compose.ui.semantics.SemanticsNode> composeNodes() {
        List<androidx.compose.ui.semantics.SemanticsNode> nodes = new ArrayList<>();
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) collectComposeRoots(roots.get(i), nodes);
        return nodes;
    }

    /** The texts a Compose node and the nodes merged into it show, joined by blanks. */
    public static String composeText(androidx.compose.ui.semantics.SemanticsNode node) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        StringBuilder text = new StringBuilder();
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
            for (Object line : config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())) {
                text.append(line).append(' ');
            }
        }
        if (config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText())) {
            text.append(config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText()));
        }
        return text.toString().trim();
    }

    /**
     * Taps the clickable Compose node that the given text or content description marks; the
     * index picks among several (0 the first); false if there is no such node.
     */
    public static boolean composeClick(String text, int index) {
        androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>> click =
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick();
        androidx.compose.ui.semantics.SemanticsPropertyKey<List<String>> description =
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription();
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes()) {
            boolean marked = composeText(node).contains(text)
                    || node.getConfig().contains(description) && node.getConfig().get(description).contains(text);
            if (node.getConfig().contains(click) && marked && index-- == 0) {
                composeTappable(node, text);
                kotlin.jvm.functions.Function0<Boolean> action = node.getConfig().get(click).getAction();
                return action != null && action.invoke();
            }
        }
        return false;
    }

    /** Fills sign-up's personal info (names, email where the region asks for one, the region's ID field, gender, birth date), short of its Register button. */
    public static void fillPersonalInfo(AppRunner runner, String first, String last, String email, String idLabel, String id) {
        org.junit.Assert.assertNotNull(runner.runUntil("io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoActivity", 10_000));
        runner.run(1_000);
        boolean emailShown = composeNodes().stream().anyMatch(node -> composeText(node).contains("Email"));
        org.junit.Assert.assertTrue(composeType("firstname", first) && composeType("lastname", last) && (!emailShown || composeType("Email", email))
                && composeType(idLabel, id) && composeClick("gender male") && composeClick("yyyy-MM-dd"));
        runner.run(1_000);
        org.junit.Assert.assertTrue(composeClick("Confirm"));
        runner.run(1_000);
        org.junit.Assert.assertTrue("the birth date shows day, month and year joined by the field's hyphens", composeNodes().stream()
                .anyMatch(node -> java.util.regex.Pattern.compile("\\d{2}-\\d{2}-\\d{4}").matcher(composeText(node)).find()));
    }

    /**
     * A new number signs up from the app's start to the registration hub: the login with the country
     * of the given name code, the OTP, the region's second city where the region has a city list, the
     * driver type (and the taxi type, or the taxi company where the region has no taxi types, when not 0)
     * at the given spinner positions, the personal info
     * with the region's ID field (by its label) and every box ticked, and an emergency contact (a
     * local number of the region). Returns the hub; fails with the step that did not happen.
     */
    public static Activity signUpToHub(AppRunner runner, String phone, String country, int driverType, int taxiType,
            String first, String last, String idLabel, String id, String emergencyPhone) {
        Activity login = openLogin(runner);
        com.hbb20.CountryCodePicker picker = (com.hbb20.CountryCodePicker) find(login, "countryCodePicker");
        picker.setCountryForNameCode(country);
        typeText(find(login, "mvlPhoneEditText"), phone.substring(1 + picker.getSelectedCountryCode().length()));
        tap(find(login, "continueButton"));
        enterOtp(runner.runUntil("io.cyvenor.tada.driver.ui.login.OtpCheckActivity", 10_000), BackendStub.otp(phone));

        Activity setting = runner.runUntil("io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity", 10_000);
        org.junit.Assert.assertNotNull("a new number goes to sign-up", setting);
        runner.run(1_000);
        android.widget.Spinner city = (android.widget.Spinner) find(setting, "citySpinner");
        if (city.isShown() && city.getCount() > 1) city.setSelection(1);
        runner.run(500);
        ((android.widget.Spinner) find(setting, "driverTypeSpinner")).setSelection(driverType);
        runner.run(500);
        android.widget.Spinner taxiTypes = (android.widget.Spinner) find(setting, "taxiTypeSpinner");
        if (taxiType != 0) {
            android.widget.Spinner taxi = (android.widget.Spinner) (taxiTypes.getCount() > 0 ? taxiTypes : find(setting, "taxiCompanySpinner"));
            org.junit.Assert.assertTrue("a taxi driver's settings show the taxi picker", taxi.isShown());
            taxi.setSelection(taxiType);
        }
        runner.run(500);
        tap(find(setting, "submitButton"));
        fillPersonalInfo(runner, first, last, first.toLowerCase().replace(' ', '.') + "@example.com", idLabel, id);
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes()) {
            if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getToggleableState())
                    && node.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getToggleableState()) == androidx.compose.ui.state.ToggleableState.Off) {
                composeTappable(node, composeText(node));
                node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                runner.run(300);
            }
        }
        org.junit.Assert.assertTrue(composeClick("Register"));

        Activity additional = runner.runUntil("io.cyvenor.tada.driver.ui.signup.additional.SignUpAdditionalActivity", 10_000);
        org.junit.Assert.assertNotNull("the personal info passes the backend's pre-check", additional);
        runner.run(3_000); // the phone field's country list comes from the backend
        typeText(find(additional, "emergency_name_edit"), "Sam " + last);
        typeText(find(additional, "emergency_phone_edit"), emergencyPhone);
        typeText(find(additional, "emergency_relation_ship_edit"), "Brother");
        tap(find(additional, "confirm_button"));
        Activity hub = SignUpTest.openHub(runner);
        org.junit.Assert.assertNotNull("the new driver reaches the registration hub", hub);
        runner.run(2_000);
        return hub;
    }

    /**
     * Fails, naming the node's text, when a Compose node to be tapped is itself disabled. A text
     * field that opens a picker (the birth date) is a disabled field under an enabled tap target,
     * and stays tappable.
     */
    static void composeTappable(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.SemanticsConfiguration own = node.getUnmergedConfig$ui_release();
        if (own.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getDisabled())
                && !own.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText())) {
            throw new AssertionError("\"" + text + "\" is disabled, and can't be tapped");
        }
    }

    /** Taps the first clickable Compose node whose text contains the given text; false if there is none. */
    public static boolean composeClick(String text) {
        androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>> click =
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick();
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes()) {
            if (node.getConfig().contains(click) && composeText(node).contains(text)) {
                composeTappable(node, text);
                kotlin.jvm.functions.Function0<Boolean> action = node.getConfig().get(click).getAction();
                if (action != null) return action.invoke();
            }
        }
        return false;
    }

    /**
     * Types the value into the first Compose text field at or after the node whose text contains
     * the label (a field's label is often its own node just before it); false if there is none.
     */
    public static boolean composeType(String label, String value) {
        androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>>> setText =
                androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText();
        boolean labelSeen = false;
        for (androidx.compose.ui.semantics.SemanticsNode node : composeNodes()) {
            labelSeen |= composeText(node).contains(label);
            if (labelSeen && node.getConfig().contains(setText)) {
                kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean> action = node.getConfig().get(setText).getAction();
                return action != null && action.invoke(new androidx.compose.ui.text.AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
            }
        }
        return false;
    }

    /** The root views of the app's windows (activities, dialogs, popups), bottom to top. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectComposeRoots(View view, List<androidx.compose.ui.semantics.SemanticsNode> nodes) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            collectComposeNodes(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), nodes);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectComposeRoots(group.getChildAt(i), nodes);
        }
    }

    private static void collectComposeNodes(androidx.compose.ui.semantics.SemanticsNode node, List<androidx.compose.ui.semantics.SemanticsNode> nodes) {
        nodes.add(node);
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) collectComposeNodes(child, nodes);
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
