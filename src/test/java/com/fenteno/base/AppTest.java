/*
 * Subclasses call start() to launch MainActivity through its full setup. They call allowLocation()
 * first when a test needs the permissions or a given GPS state, since the activity checks them
 * while starting. fix() then feeds GPS fixes to a running location service, and select() drives
 * the drawer by position.
 */
package com.fenteno.base;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.service.LocationUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, with the process-wide singletons of an earlier test
 * dropped, and ends it after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Utils utils;

    @Before
    public void resetSingletons() {
        // Static fields can outlive a test in Robolectric. Clearing them makes the next
        // getInstance or getDBInstance build from this test's application.
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
        ReflectionHelpers.setStaticField(Utils.class, "dbInstance", null);
    }

    /** Grants the location and storage permissions and sets the GPS provider on or off. */
    void allowLocation(boolean gpsOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Turning the provider off later reaches the location service's listener, which is how
        // tests trigger its GPS-off broadcast.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
    }

    /** The location service as the system runs it once MainActivity starts it. */
    ServiceController<LocationUpdateService> startLocationService() {
        // create runs onCreate, which registers for GPS updates; without this call no simulated
        // fix reaches a listener.
        return Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
    }

    /** A GPS fix at this latitude (longitude 0), speed in m/s, time in seconds. */
    void fix(double latitude, float speed, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setSpeed(speed);
        location.setBearing(90);
        // The service subtracts these ms timestamps for trip duration, so fixes 10 s apart add 10
        // s.
        location.setTime(seconds * 1000);
        location.setElapsedRealtimeNanos(seconds * 1000000000L);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the listener callback posted to the main looper before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        utils = new Utils(activity);
        return activity;
    }

    @After
    public void finishActivity() {
        // start may never have run. After a mid-test finishActivity and a new start, only the
        // latest controller is ended here.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** Runs posted work and lets the views animate, drawing frame by frame. */
    void settle() {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms give about a second of animation, with each frame drawn into an
        // offscreen 480 by 800 bitmap.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
    }

    MenuItem entry(int position) {
        return activity.getNavigationMenuView().getSelectedMenuItem(position);
    }

    /** Taps the drawer entry at this position. */
    void select(int position) {
        // The listener is called directly with the drawer item at that position, so the drawer
        // need not be open.
        activity.onNavigationItemSelected(entry(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
