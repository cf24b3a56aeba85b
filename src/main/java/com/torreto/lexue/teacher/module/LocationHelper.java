/*
 * Runs one-shot Baidu location requests. init configures a single shared client once, and
 * requestLocation remembers the caller and starts the client. The receiver reports city, city code
 * and a success flag, then stops the client. init must run before requestLocation, since the
 * client is null until then.
 */
package com.torreto.lexue.teacher.module;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torreto.lexue.teacher.application.LeXue;

/**
 * 定位助手
 */
public class LocationHelper {
    private static LocationClient locationClient = null;
    private static LocationReceiver listener = new LocationReceiver();
    private static LocationCallback callback;

    public static void init() {
        if (locationClient == null) {
            locationClient = new LocationClient(LeXue.getAppContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
            option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
            option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
            option.setOpenGps(true); // 打开gps
            option.setIgnoreKillProcess(false); // 是否在stop的时候杀死这个进程
            option.setEnableSimulateGps(false); // 是否需要过滤GPS仿真结果
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(listener);
        }
    }

    public static void requestLocation(LocationCallback cb) {
        // Only the latest callback is kept, so an earlier pending caller gets no result.
        callback = cb;
        locationClient.start();
    }

    public static class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no callback the result is dropped, but the client is still stopped.
            if (callback != null) {
                // 161、61、66 视为定位成功
                callback.onLocationResult(location.getCity(), location.getCityCode(), location.getLocType() == 161 || location.getLocType() == 61 || location.getLocType() == 66);
            }
            // Stopped after each result so that a request does not keep the client running.
            locationClient.stop();
        }
    }

    public interface LocationCallback {
        void onLocationResult(String city, String cityCode, boolean success);
    }
}
