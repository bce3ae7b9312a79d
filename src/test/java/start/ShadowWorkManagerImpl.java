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
 * work's network constraint and lets it run when its delay or period is due on the app's clock.
 */
@Implements(WorkManagerImpl.class)
public class ShadowWorkManagerImpl {

    @Implementation
    protected static WorkManagerImpl getInstance(Context context) {
        Context application = context.getApplicationContext();
        WorkManagerImpl instance = WorkManagerImpl.getInstance();
        if (instance == null || instance.getApplicationContext() != application) {
            Configuration configuration = ((Configuration.Provider) application).getWorkManagerConfiguration();
            WorkManagerTestInitHelper.initializeTestWorkManager(application, configuration);
            instance = WorkManagerImpl.getInstance();
        }
        return instance;
    }
}
