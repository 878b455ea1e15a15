/*
 * Runs as a started service that gets a GPS fix about once a second. Each fix goes through
 * onLocationChanged, which reads the track state from the preferences every time; while recording,
 * record updates the trip's values and adds one distance row per pair of fixes. The broadcast then
 * carries the stored maximum and average. lastLocation is the only in-memory state and links
 * consecutive fixes.
 */
package com.fenteno.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.fenteno.base.Util.LogUtils;
import com.fenteno.base.Util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Listens to GPS fixes while it runs and broadcasts each as "BCLocationMessage". While a trip
 * records (PREF_TRACK_STATE 1) it stores the distance between fixes under the trip's track id and
 * keeps the trip's values in the preferences; paused (2) nothing accumulates.
 */
public class LocationUpdateService extends Service implements LocationListener {
    LocationManager locationManager;
    Utils utils;
    Location lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        utils = new Utils(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // A 1000 ms interval and a 0 m minimum distance mean even a device standing still
            // reports. Without the location permission only a log line is written and no fixes
            // arrive.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        } catch (SecurityException e) {
            LogUtils.e("LocationUpdateService", "no location permission " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and onCreate then
        // registers for updates again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        int trackState = utils.getInt(Utils.PREF_TRACK_STATE);
        Intent intent = new Intent("BCLocationMessage");
        // The current speed is sent as Location reports it, in m/s; receivers convert it to their
        // own unit.
        intent.putExtra(Utils.EXTRA_SPEED, String.valueOf(location.getSpeed()));
        // Outside recording the link to the last fix is dropped, so after a pause the first new
        // fix adds no distance or time for the gap.
        if (trackState == 1)
            record(location);
        else
            lastLocation = null;
        if (trackState != 0) {
            // The stored speeds are scaled by Utils.kmph before sending; with nothing stored yet,
            // parse turns the empty text into 0.
            intent.putExtra(Utils.EXTRA_MAXSPEED, String.valueOf(parse(utils.getString(Utils.PREF_MAX_SPEED)) * Utils.kmph));
            intent.putExtra(Utils.EXTRA_AVGSPEED, String.valueOf(parse(utils.getString(Utils.PREF_AVG_SPEED)) * Utils.kmph));
            intent.putExtra(Utils.PREF_TRACK_ID, utils.getLong(Utils.PREF_TRACK_ID));
        }
        sendBroadcast(intent);
    }

    private void record(Location location) {
        long trackId = utils.getLong(Utils.PREF_TRACK_ID);
        // A track id of 0 means no trip is open. The first recorded fix opens one, using the
        // current time in ms as its id and storing the start time and coordinates; having no
        // predecessor, it adds no distance.
        if (trackId == 0) {
            trackId = System.currentTimeMillis();
            utils.setLong(Utils.PREF_TRACK_ID, trackId);
            utils.setString(Utils.PUT_STARTDATE, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            utils.setString(Utils.START_LAT, String.valueOf(location.getLatitude()));
            utils.setString(Utils.START_LNG, String.valueOf(location.getLongitude()));
            lastLocation = null;
        }
        long seconds = utils.getLong(Utils.PREF_DUR_SECONDS);
        if (lastLocation != null) {
            Utils.getDBInstance(this).insertDistance(trackId, lastLocation.distanceTo(location));
            // Time comes from the fixes' own timestamps: fixes at 100 s and 110 s add 10 s.
            seconds += (location.getTime() - lastLocation.getTime()) / 1000;
        }
        lastLocation = location;
        double speed = location.getSpeed();
        // Read after the insert, so the total already includes the segment just added.
        double distance = Utils.getDBInstance(this).fetchTotalTripDistance(trackId);
        double maxSpeed = Math.max(speed, parse(utils.getString(Utils.PREF_MAX_SPEED)));
        utils.setLong(Utils.PREF_DUR_SECONDS, seconds);
        // For example, 3725 s is stored as 01:02:05.
        utils.setString(Utils.PREF_DURATION, String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        utils.setString(Utils.PREF_SPEED, String.valueOf(speed));
        utils.setString(Utils.PREF_MAX_SPEED, String.valueOf(maxSpeed));
        // On a trip's opening fix seconds is still 0, so the current speed serves as the average
        // instead of dividing by zero.
        utils.setString(Utils.PREF_AVG_SPEED, String.valueOf(seconds > 0 ? distance / seconds : speed));
        utils.setString(Utils.PREF_ALTITUDE, String.valueOf(location.getAltitude()));
        utils.setString(Utils.PREF_BEARING, String.valueOf(location.getBearing()));
        utils.setString(Utils.CUR_LAT, String.valueOf(location.getLatitude()));
        utils.setString(Utils.CUR_LNG, String.valueOf(location.getLongitude()));
    }

    private static double parse(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Only the GPS provider is checked, since it is the one requested. The bare IS_GPS
        // broadcast lets the activity react to GPS being turned off.
        if (LocationManager.GPS_PROVIDER.equals(provider))
            sendBroadcast(new Intent(Utils.IS_GPS));
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
