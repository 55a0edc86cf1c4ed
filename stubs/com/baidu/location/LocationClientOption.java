// Stand-in for the Baidu Location SDK: settings of a LocationClient (only the scan span is acted on).
package com.baidu.location;

public class LocationClientOption {
    LocationMode locationMode;
    String coorType;
    int scanSpan;
    boolean openGps;
    boolean needLocationPoiList;
    boolean ignoreKillProcess;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * The coordinate type is stored but never applied, while Baidu converts the coordinates it
     * returns to this type.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
