/*
 * Runs AddressLocator with two shadows in place. The AMap client shadow captures the listener and
 * option it is given, so a test can deliver a location fix by hand; the Geocoder shadow returns
 * whatever address list the test stored. Each test sets DeviceGeocoder.answer, calls locate, feeds
 * a fix, then checks the callbacks and the position saved in AppPreferences. The shadows hold
 * their state in static fields, so answer must be set before the fix arrives, and listener only
 * points at the locator of the latest locate call.
 */
package com.branolio.yuechat.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.AppPreferences;
import com.teldario.common.model.map.PositionModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AddressLocatorTest.ListenerOfAMapClient.class, AddressLocatorTest.DeviceGeocoder.class})
public class AddressLocatorTest {

    /** The real AMap client, except that the listener it is given is kept for the test to hand a fix in, and its last option and destroy are noted. */
    @Implements(AMapLocationClient.class)
    public static class ListenerOfAMapClient {
        /**
         * Null until a client is handed a listener; fix() needs locate() to have run first.
         */
        static AMapLocationListener listener;
        static AMapLocationClientOption option;
        static boolean destroyed;

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
            // Reset with each new listener, so a destroy from an earlier test does not count for
            // this one.
            destroyed = false;
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption o) {
            // Kept so a test can read which options the locator asked for.
            option = o;
        }

        @Implementation
        protected void onDestroy() {
            // Only noted; the client is not really torn down.
            destroyed = true;
        }
    }

    /** The device's geocoder: answers the address of the fix. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> answer;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns answer as it was set, including
            // an empty list or null.
            return answer;
        }
    }

    // An instance field, so it starts false in every test.
    private final AtomicBoolean failed = new AtomicBoolean();

    /** Starts locating; the reference gets what the callback is handed, failed is set by onFailure. */
    private AtomicReference<PositionModel> locate() {
        // Set only by onLocated; it stays null if the locator fails or has not answered yet.
        AtomicReference<PositionModel> located = new AtomicReference<>();
        new AddressLocator().locate(new AddressLocator.AddressCallback() {
            @Override
            public void onLocated(PositionModel model) {
                located.set(model);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        }, RuntimeEnvironment.getApplication());
        return located;
    }

    private static void fix(double latitude, double longitude) {
        // A fix with error code 0 and the given coordinates, handed straight to the captured
        // listener as if the client had located.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        ListenerOfAMapClient.listener.onLocationChanged(fix);
    }

    @Test
    public void aFixIsGeocodedAndSavedAsThePosition() {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路90号");
        address.setFeatureName("文三路90号");
        address.setLatitude(30.28);
        address.setLongitude(120.13);
        // Only this address comes back, whatever coordinates the locator looks up.
        DeviceGeocoder.answer = Collections.singletonList(address);

        AtomicReference<PositionModel> located = locate();
        // one address fix, asked with the helper's own option; the client is destroyed once it answered
        assertTrue(ListenerOfAMapClient.option.isOnceLocation());
        assertTrue(ListenerOfAMapClient.option.isNeedAddress());
        fix(30.28, 120.13);
        // The client is already destroyed right after the fix is delivered, before the callback is
        // awaited.
        assertTrue(ListenerOfAMapClient.destroyed);

        // The callback can arrive after fix() returns, so it is polled for up to 5 s.
        assertTrue(AppDriver.waitFor(() -> located.get() != null, 5000));
        PositionModel saved = AppPreferences.getPosition();
        // Province comes from the admin area and city from the locality.
        assertEquals("浙江省", saved.getProvince());
        assertEquals("杭州市", saved.getCity());
        // The district is expected to be the feature name, not the sub-locality.
        assertEquals("文三路90号", saved.getDistrict());
        // The tolerance of 1e-9 only absorbs floating-point rounding.
        assertEquals(120.13, saved.getLongitude(), 1e-9);
    }

    @Test
    public void aFailedFixSavesNothing() {
        DeviceGeocoder.answer = Collections.emptyList();
        AtomicReference<PositionModel> located = locate();
        AMapLocation fix = new AMapLocation("lbs");
        // A non-zero error code and no coordinates.
        fix.setErrorCode(12);
        ListenerOfAMapClient.listener.onLocationChanged(fix);
        // Runs pending work, so the null checks below are not just reading state too early.
        AppDriver.settle();
        assertNull(located.get());
        // Nothing was saved as the position.
        assertNull(AppPreferences.getPosition());
        assertTrue(failed.get());
    }

    @Test
    public void anAddressWithoutDistrictIsSaved() {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        // This address has no sub-locality set.
        address.setAddressLine(0, "北京市北京市长安街1号");
        address.setFeatureName("长安街1号");
        address.setLatitude(39.9);
        address.setLongitude(116.4);
        DeviceGeocoder.answer = Collections.singletonList(address);
        AtomicReference<PositionModel> located = locate();
        fix(39.9, 116.4);
        assertTrue(AppDriver.waitFor(() -> located.get() != null, 5000));
        // The district is still filled, from the feature name, even without a sub-locality.
        assertEquals("长安街1号", AppPreferences.getPosition().getDistrict());
    }

    @Test
    public void noAnswerOfTheGeocoderEndsWithOnFailure() {
        // A geocoder that returns null instead of a list.
        DeviceGeocoder.answer = null;
        AtomicReference<PositionModel> located = locate();
        fix(30.28, 120.13);
        // The null answer ends in onFailure, and onLocated is never called.
        assertTrue(AppDriver.waitFor(failed::get, 5000));
        assertNull(located.get());
    }
}
