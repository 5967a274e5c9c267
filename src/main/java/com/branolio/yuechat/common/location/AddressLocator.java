/*
 * Gets one location fix through LocationHelper, reverse-geocodes it with Android's Geocoder on a
 * background thread, and reports a PositionModel with province, city, district and coordinates to
 * an AddressCallback. locate stores the callback and context, then requestLocation builds a new
 * helper whose callback releases it and passes the fix on to onLocation. A failed fix or a
 * geocoding exception ends in onFailure. An empty geocoder result ends in onLocated with a blank
 * PositionModel. A filled result is saved through AppPreferences before onLocated is called.
 */
package com.branolio.yuechat.common.location;

import android.content.Context;
import android.location.Geocoder;

import com.amap.api.location.AMapLocation;
import com.teldario.common.AppPreferences;
import com.teldario.common.model.map.PositionModel;
import com.teldario.common.utils.LogUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AddressLocator {
    private Context context;

    /**
     * Each locate call replaces this, and the background thread reads it when geocoding finishes.
     */
    public AddressCallback callback;

    /**
     * Holds the helper of the latest request, because its callback releases the helper through
     * this field.
     */
    private LocationHelper locationHelper;

    /**
     * The context is kept for the Geocoder as well as the helper, so it must stay usable until the
     * callback has fired.
     */
    public void locate(AddressCallback callback, Context context) {
        this.callback = callback;
        this.context = context;

        requestLocation();
    }

    private void requestLocation() {
        locationHelper = new LocationHelper(context, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
                // One fix a call: the client is destroyed once it has answered.
                locationHelper.release();
                AddressLocator.this.onLocation(location);

            }
        });
        locationHelper.startLocating();
    }

    /**
     * A null location from LocationHelper (a failed fix) ends here with onFailure. With no callback
     * set, no geocoding is done.
     */
    private void onLocation(AMapLocation location) {
        LogUtils.debug("定位成功3");
        if (location != null) {
            double latitude = location.getLatitude(); //获取纬度
            double longitude = location.getLongitude(); //获取经度
            LogUtils.debug("定位成功4"+latitude);
            if (callback != null) {
                reverseGeocode(location);
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    private void reverseGeocode(AMapLocation aMapLocation) {
        // The default locale makes the province and city names follow the device language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        // getFromLocation blocks, so it runs on a new thread, and onLocated and onFailure from
        // this path are called on that thread, not the main thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Asks for at most one result. Any exception (no answer included) ends with
                    // onFailure.
                    List<android.location.Address> addresses = geocoder.getFromLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 1);
                    LogUtils.debug("地理位置--"+addresses);
                    handleAddresses(addresses);
                } catch (Exception e) {
                    callback.onFailure();
                }
            }
        }.start();

    }

    private void handleAddresses(List<android.location.Address> addresses) {
        if (addresses.size() > 0) {
            android.location.Address addr = addresses.get(0);
            String province = addr.getAdminArea();
            String city;
            String district;
            // Chooses the city and district fields. With no SubAdminArea, for example adminArea P,
            // locality C and subLocality D, the city is C and the district is D. Otherwise
            // SubAdminArea is the city and Locality is the district.
            if (addr.getSubAdminArea() == null) {
                city = addr.getLocality();
                district = addr.getSubLocality();
            }else {
                 city = addr.getSubAdminArea();
                 district = addr.getLocality();
            }




            LogUtils.debug("address==============================" + addr.toString());
            // 从完整地址中去掉省、市和区，剩下的部分作为区县信息
            String town = addr.getAddressLine(0).replace(province + city, "").replace(district != null ? district : "", "");

            Map<String, String> map = new TreeMap<>();
            map.put("province", province);
            map.put("city", city);
            map.put("district", town);
            map.put("longitude", addr.getLongitude() + "");
            map.put("latitude", addr.getLatitude() + "");

            LogUtils.debug("address==============================" + "district:" + town);

            // The district field gets the trimmed remainder, not the district variable, and
            // disaddress comes from the feature name.
            PositionModel model = new PositionModel();
            model.setProvince(province);
            model.setCity(city);
            model.setDistrict(town);
            model.setLongitude(addr.getLongitude());
            model.setLatitude(addr.getLatitude());
            model.setDisaddress(addr.getFeatureName());
            AppPreferences.savePosition(model);
            callback.onLocated(model);
        } else {
            // A result with no address still counts as located, so callers must handle a model
            // with empty fields.
            callback.onLocated(new PositionModel());
        }
    }


    /**
     * All three methods are no-ops, so a subclass overrides only the ones it needs. onMessage is
     * never called from this class.
     */
    public static abstract class AddressCallback {
        public void onMessage(String... messages) {

        }

        public void onLocated(PositionModel position) {

        }

        public void onFailure() {

        }
    }

}
