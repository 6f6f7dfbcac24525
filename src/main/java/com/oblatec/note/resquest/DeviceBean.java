/*
 * Collects a snapshot of device and app facts as strings: OS level and release, model, maker,
 * screen density, dpi and pixel size from App.context's display metrics, the app version name, the
 * uuid of the first stored UserRecord, and a channel. Field initializers read the system values
 * before the constructor body runs; the constructor then fills mine_uuid and channel. The channel
 * is cached in the static LogUtil.channel, so only an instance that finds it empty calls
 * StringUtils.getMetaData.
 */
package com.oblatec.note.resquest;

import android.os.Build;

import com.oblatec.note.App;

import common.LogUtil;

import database.RecordQuery;

import java.util.ArrayList;

import model.UserRecord;

import util.StringUtils;

public class DeviceBean extends BaseRequest {

    /**
     * SDK_INT is stored as text, so 30 becomes "30"; every value in this class is a string, even
     * the numeric ones.
     */
    private String device_version = String.valueOf(Build.VERSION.SDK_INT);
    private String device_version_name = Build.VERSION.RELEASE;
    private String device_model = Build.MODEL;
    /**
     * plate_type starts as "100" and version_id as "1"; only their setters change them.
     */
    private String plate_type = "100";
    private String manufacture = Build.MANUFACTURER;
    /**
     * These initializers dereference App.context on every construction, so building a DeviceBean
     * before App.context is set throws NullPointerException.
     */
    private String density = String.valueOf(App.context.getResources().getDisplayMetrics().density);
    private String version_id = "1";
    private String version_name = LogUtil.getVersionName();
    private String xdpi = String.valueOf(App.context.getResources().getDisplayMetrics().xdpi);
    private String ydpi = String.valueOf(App.context.getResources().getDisplayMetrics().ydpi);
    private String width = String.valueOf(App.context.getResources().getDisplayMetrics().widthPixels);
    private String height = String.valueOf(App.context.getResources().getDisplayMetrics().heightPixels);
    private String mine_uuid;
    private String channel;

    public DeviceBean() {
        // Reads stored UserRecords with the condition "1=1" and keeps only the first one's uuid.
        // With no records, mine_uuid becomes the empty string rather than null.
        ArrayList<UserRecord> query = RecordQuery.query("1=1");
        this.mine_uuid = query.size() == 0 ? "" : query.get(0).uuid;

        // Writing the value back to LogUtil.channel means later instances, and any other reader of
        // that static field, see the looked-up value.
        if (StringUtils.isEmpty(LogUtil.channel)) {
            // 动态读取 channel
            LogUtil.channel = StringUtils.getMetaData("BUGLY_APP_CHANNEL");
        }
        this.channel = LogUtil.channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getDensity() {
        return density;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_version() {
        return device_version;
    }

    public String getDevice_version_name() {
        return device_version_name;
    }

    public String getHeight() {
        return height;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getMine_uuid() {
        return mine_uuid;
    }

    public String getPlate_type() {
        return plate_type;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getWidth() {
        return width;
    }

    public String getXdpi() {
        return xdpi;
    }

    public String getYdpi() {
        return ydpi;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setDevice_version_name(String device_version_name) {
        this.device_version_name = device_version_name;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setMine_uuid(String mine_uuid) {
        this.mine_uuid = mine_uuid;
    }

    public void setPlate_type(String plate_type) {
        this.plate_type = plate_type;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setXdpi(String xdpi) {
        this.xdpi = xdpi;
    }

    public void setYdpi(String ydpi) {
        this.ydpi = ydpi;
    }
}
