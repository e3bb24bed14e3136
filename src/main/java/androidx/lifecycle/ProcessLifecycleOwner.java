package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * The process lifecycle: STARTED while any activity of the app is started, CREATED otherwise.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int startedCount;

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Called from Application.onCreate: a new process lifecycle for that application. */
    public static void attach(Application application) {
        instance = new ProcessLifecycleOwner();
        instance.registry.setCurrentState(Lifecycle.State.CREATED);
        application.registerActivityLifecycleCallbacks(instance);
    }

    // From API 29 the start counts after every onActivityStarted callback has run, so observers of
    // ON_START already see the started activity wherever they track it.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (startedCount++ == 0) {
            registry.setCurrentState(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (Build.VERSION.SDK_INT < 29) {
            onActivityPostStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            registry.setCurrentState(Lifecycle.State.CREATED);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
