package start;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.PlatformFusedLocationProviderClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Play services location on Robolectric, which has no Play services: the fused
 * provider client is the stand-in over the platform LocationManager, whose fixes a test sets with
 * ShadowLocationManager.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new PlatformFusedLocationProviderClient(context);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new PlatformFusedLocationProviderClient(activity);
    }
}
