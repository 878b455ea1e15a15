package com.fenteno.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.fenteno.base.Util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
        ReflectionHelpers.setStaticField(Utils.class, "dbInstance", null);
    }

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        utils = new Utils(activity);
        return activity;
    }

    @After
    public void finishActivity() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** Runs posted work and lets the views animate, drawing frame by frame. */
    void settle() {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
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
        activity.onNavigationItemSelected(entry(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
