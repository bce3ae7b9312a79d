package start;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's WorkManager on Robolectric: the app's own configuration (its worker factory), with
 * work-testing's synchronous executors and test scheduler in place of the platform's job
 * scheduler, which Robolectric doesn't run. {@link AppRunner} plays the scheduler: it meets each
 * work's network constraint and lets it run when its delay or period is due on WorkManager's clock:
 * the wall clock plus the time a test has let pass.
 */
@Implements(WorkManagerImpl.class)
public class ShadowWorkManagerImpl {

    /** The time a test has let pass beyond the real time, in milliseconds. */
    static long timePassed;

    /** WorkManager's clock. */
    static long now() {
        return System.currentTimeMillis() + timePassed;
    }

    @Implementation
    protected static WorkManagerImpl getInstance(Context context) {
        Context application = context.getApplicationContext();
        WorkManagerImpl instance = WorkManagerImpl.getInstance();
        if (instance == null || instance.getApplicationContext() != application) {
            Configuration configuration = new Configuration.Builder(((Configuration.Provider) application).getWorkManagerConfiguration())
                    .setClock(ShadowWorkManagerImpl::now)
                    .build();
            WorkManagerTestInitHelper.initializeTestWorkManager(application, configuration);
            instance = WorkManagerImpl.getInstance();
        }
        return instance;
    }
}
