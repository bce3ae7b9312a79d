// Stand-in for Google Play services' fused location provider on a device without Play services: positions come from the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A {@link FusedLocationProviderClient} over {@link LocationManager}: the last location is the newest
 * fix of any provider, a current location is a fresh enough last fix or the next fix of the best
 * enabled provider, and updates are the provider's updates handed to the callbacks. Mock mode and
 * device orientation are not offered (their tasks fail).
 */
@SuppressLint("MissingPermission")
public final class PlatformFusedLocationProviderClient implements FusedLocationProviderClient {

    private final LocationManager manager;
    private final Map<Object, android.location.LocationListener> listeners = new HashMap<>();

    public PlatformFusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private Location newest() {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos())) best = l;
        }
        return best;
    }

    private String provider(int priority) {
        if (priority == Priority.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        return LocationManager.PASSIVE_PROVIDER;
    }

    private static <T> Task<T> unsupported(String what) {
        return Tasks.forException(new UnsupportedOperationException(what + " is not offered without Play services"));
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        // Gives null, whereas a Play services client returns its API key.
        return null;
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(newest());
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        Location l = newest();
        long ageMillis = l == null ? 0 : (android.os.SystemClock.elapsedRealtimeNanos() - l.getElapsedRealtimeNanos()) / 1_000_000;
        return Tasks.forResult(l != null && ageMillis <= request.getMaxUpdateAgeMillis() ? l : null);
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return current(priority, 0, 30_000, token);
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return current(request.getPriority(), request.getMaxUpdateAgeMillis(), request.getDurationMillis(), token);
    }

    private Task<Location> current(int priority, long maxAgeMillis, long durationMillis, CancellationToken token) {
        Location last = newest();
        if (last != null && (android.os.SystemClock.elapsedRealtimeNanos() - last.getElapsedRealtimeNanos()) / 1_000_000 <= maxAgeMillis) {
            return Tasks.forResult(last);
        }
        TaskCompletionSource<Location> result = token == null ? new TaskCompletionSource<>() : new TaskCompletionSource<>(token);
        CancellationSignal signal = new CancellationSignal();
        if (token != null) token.onCanceledRequested(signal::cancel);
        Handler main = new Handler(Looper.getMainLooper());
        manager.getCurrentLocation(provider(priority), signal, main::post, result::trySetResult);
        main.postDelayed(() -> {
            signal.cancel();
            result.trySetResult(null);
        }, durationMillis);
        return result.getTask();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        // Always fails here; Play services reports whether locations are currently available.
        return unsupported("location availability");
    }

    private Task<Void> request(LocationRequest request, Object key, Executor executor, android.location.LocationListener listener) {
        synchronized (listeners) {
            if (listeners.containsKey(key)) manager.removeUpdates(listeners.get(key));
            listeners.put(key, listener);
        }
        // Only the priority, interval and minimum distance of the request are applied; Play
        // services also honours other request limits, such as a maximum number of updates.
        manager.requestLocationUpdates(provider(request.getPriority()), request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), executor, listener);
        return Tasks.forResult(null);
    }

    private Task<Void> remove(Object key) {
        android.location.LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(key);
        }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static Executor on(Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        return handler::post;
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return request(request, listener, executor, listener::onLocationChanged);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return request(request, listener, on(looper), listener::onLocationChanged);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return requestLocationUpdates(request, on(looper), callback);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        // Each result holds a single location and onLocationAvailability is never called, whereas
        // Play services can batch several locations into one result and reports changes in
        // availability.
        return request(request, callback, executor, l -> callback.onLocationResult(LocationResult.create(Collections.singletonList(l))));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        manager.requestLocationUpdates(provider(request.getPriority()), request.getIntervalMillis(), request.getMinUpdateDistanceMeters(), intent);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return remove(listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return remove(callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        manager.removeUpdates(intent);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> flushLocations() {
        // Completes at once without delivering anything, whereas Play services first flushes
        // batched locations to the registered listeners.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        // Always fails here; in Play services this switches the client to mock locations when the
        // app is the selected mock location app.
        return unsupported("mock mode");
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return unsupported("mock locations");
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, Executor executor, DeviceOrientationListener listener) {
        // Always fails here, whereas Play services delivers device orientation updates to the
        // listener.
        return unsupported("device orientation");
    }

    @Override
    public Task<Void> requestDeviceOrientationUpdates(DeviceOrientationRequest request, DeviceOrientationListener listener, Looper looper) {
        return unsupported("device orientation");
    }

    @Override
    public Task<Void> removeDeviceOrientationUpdates(DeviceOrientationListener listener) {
        return unsupported("device orientation");
    }
}
