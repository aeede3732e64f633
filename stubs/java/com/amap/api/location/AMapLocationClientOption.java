/*
 * Stand-in for the AMap location service's settings (see AMapLocationClient).
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** The stand-in asks every enabled provider of the device, whatever the mode. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    /** Milliseconds between fixes. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
