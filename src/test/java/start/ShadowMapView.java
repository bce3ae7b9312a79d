package start;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map renderer on Robolectric, which has no Play services to load it: a map view hands the app
 * a map that draws nothing and keeps the layer calls the app makes on it (markers, polygons, tile
 * overlays), in order, each with the options the app passed. Tests that read the map's layers
 * name this shadow in their own config.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    /** A layer call the app made on a map: the method's name and its first argument. */
    public static final class LayerCall {
        public final String method;
        public final Object options;

        LayerCall(String method, Object options) {
            this.method = method;
            this.options = options;
        }
    }

    private static final List<LayerCall> CALLS = Collections.synchronizedList(new ArrayList<>());

    /** The layer calls made on every map so far. */
    public static List<LayerCall> calls(String method) {
        List<LayerCall> out = new ArrayList<>();
        synchronized (CALLS) {
            for (LayerCall call : CALLS) if (call.method.equals(method)) out.add(call);
        }
        return out;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) renderer(ICameraUpdateFactoryDelegate.class));
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) renderer(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * A renderer object of the given interface: layer calls are kept, objects the renderer hands
     * back (a marker's, a polygon's, an overlay's handle, the settings) are renderers too, the
     * camera stands at the first point it was moved to (0,0 before), and the rest answers nothing.
     */
    private static Object renderer(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("add") && args != null && args.length == 1) CALLS.add(new LayerCall(name, args[0]));
            Class<?> result = method.getReturnType();
            if (result == CameraPosition.class) return new CameraPosition(new LatLng(0, 0), 12f, 0f, 0f);
            if (name.equals("equals")) return proxy == args[0];
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("toString")) return type.getSimpleName();
            if (result.isInterface()) return renderer(result);
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == long.class) return 0L;
            if (result == float.class) return 0f;
            if (result == double.class) return 0d;
            return null;
        });
    }
}
