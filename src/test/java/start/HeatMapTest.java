package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStub;

/**
 * Riders ask for rides around an online driver: the hot zones the backend counts from them are
 * drawn on the home map, and the home screen's heat-map button lays the backend's heat map over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMapView.class, ShadowH3Core.class})
public class HeatMapTest {

    private static final String PHONE = "+6591230008";

    private static String driver;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
        driver = BackendStub.addDriver(PHONE, "Hal", "Tan");
        BackendStub.approveDriver(driver);
    }

    @Test
    public void hotZonesAndHeatMapReachTheMap() {
        // Demand while no driver is online: the requests stay unmatched and count for the maps.
        BackendStub.dispatchRide(1.3050, 103.8550, 1.3500, 103.9000);
        BackendStub.dispatchRide(1.3052, 103.8551, 1.3500, 103.9000);
        BackendStub.dispatchRide(1.2950, 103.8450, 1.3500, 103.9000);

        AppRunner runner = new AppRunner();
        AppRunner.locate(1.3000, 103.8500);
        Activity home = AppRunner.signIn(runner, PHONE);
        assertNotNull("the driver reaches the home screen", home);
        AppRunner.tap(AppRunner.find(home, "switch_online_toggle"));
        AppRunner.waitFor(runner, () -> BackendStub.isOnline(driver), 10_000);
        assertTrue("the toggle puts the driver online", BackendStub.isOnline(driver));

        // Beyond Singapore's base cells, the map gets a cell for each hot zone the backend counted.
        int baseCells = data.HotZoneData.INSTANCE.getSgH3Ids().size();
        AppRunner.waitFor(runner, () -> ShadowMapView.calls("addPolygon").size() > baseCells, 10_000);
        assertTrue("the hot zones are drawn on the map", ShadowMapView.calls("addPolygon").size() > baseCells);

        View heatMap = AppRunner.find(home, "heatmap_btn");
        AppRunner.waitFor(runner, heatMap::isShown, 10_000);
        assertTrue("the heat-map button shows", heatMap.isShown());
        AppRunner.tap(heatMap);
        AppRunner.waitFor(runner, () -> !ShadowMapView.calls("addTileOverlay").isEmpty(), 10_000);
        assertFalse("the heat map is laid over the map", ShadowMapView.calls("addTileOverlay").isEmpty());
    }
}
