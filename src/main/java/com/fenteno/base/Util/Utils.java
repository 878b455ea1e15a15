/*
 * Holds the shared preference keys, the m/s conversion factors, and lazily created singletons for
 * the preferences wrapper and the trip database. These are used by the screens and the location
 * service. Every getter returns a fixed default when the key is missing (empty string, 0 or
 * false). Every setter uses apply, so a later read in the same process sees the new value at once
 * while the disk write finishes in the background. The speed unit is one string under PREF_METER,
 * which speedFactor and speedLabel both map, falling back to km/h.
 */
package com.fenteno.base.Util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.fenteno.base.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's preference keys and values, stored in one SharedPreferences file, and small helpers
 * shared by the screens and the location service.
 */
public class Utils {
    public static final String PREF_COLOR = "PREF_COLOR";
    public static final String PREF_METER = "PREF_METER";
    public static final String PREF_KMPH = "kmph";
    public static final String PREF_MPH = "mph";
    public static final String PREF_KNOT = "knot";
    public static final String PREF_TRACK_STATE = "PREF_TRACK_STATE";
    public static final String PREF_TRACK_ID = "PREF_TRACK_ID";
    public static final String PREF_DURATION = "PREF_DURATION";
    public static final String PREF_DUR_SECONDS = "PREF_DUR_SECONDS";
    public static final String PREF_SPEED = "PREF_SPEED";
    public static final String PREF_MAX_SPEED = "PREF_MAX_SPEED";
    public static final String PREF_AVG_SPEED = "PREF_AVG_SPEED";
    public static final String PREF_ALTITUDE = "PREF_ALTITUDE";
    public static final String PREF_BEARING = "PREF_BEARING";
    public static final String PREF_VEHICLE = "PREF_VEHICLE";
    public static final String PUT_STARTDATE = "PUT_STARTDATE";
    public static final String CUR_LAT = "CUR_LAT";
    public static final String CUR_LNG = "CUR_LNG";
    public static final String START_LAT = "START_LAT";
    public static final String START_LNG = "START_LNG";
    public static final String IS_GPS_ENABLED = "IS_GPS_ENABLED";
    /** Broadcast action sent when the GPS provider goes off. */
    public static final String IS_GPS = "com.fenteno.base.IS_GPS";
    public static final String EXTRA_SPEED = "EXTRA_SPEED";
    public static final String EXTRA_MAXSPEED = "EXTRA_MAXSPEED";
    public static final String EXTRA_AVGSPEED = "EXTRA_AVGSPEED";
    public static final int RC_READ_WRITE = 101;

    /** Factors from m/s to km/h, mph and knots. */
    public static final double kmph = 3.6;
    public static final double mph = 2.23694;
    public static final double knot = 1.94384;

    /**
     * Both singletons are created on first request and kept for the life of the process; nothing
     * here resets them.
     */
    private static Utils instance;
    private static DBHelper dbInstance;
    private final Context context;
    private final SharedPreferences preferences;

    public Utils(Context context) {
        // Holding the application context lets the singleton outlive the activity that created it
        // without keeping that activity alive.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("speedometer", Context.MODE_PRIVATE);
    }

    public static Utils getInstance(Context context) {
        if (instance == null)
            instance = new Utils(context);
        return instance;
    }

    public static DBHelper getDBInstance(Context context) {
        if (dbInstance == null)
            dbInstance = new DBHelper(context.getApplicationContext());
        return dbInstance;
    }

    public String getString(String key) {
        // "" is the missing-key default, which callers compare against to spot unset values such
        // as PREF_METER.
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** No analytics service is linked in: the screen name goes to the log. */
    public void Analytics(String screen) {
        LogUtils.i("Analytics screen " + screen);
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches a running service by its fully qualified class name and stops at the first
        // match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /** The factor from m/s to the unit stored under PREF_METER, km/h for none. */
    public double speedFactor() {
        String meter = getString(PREF_METER);
        // For example, "mph" gives 2.23694, so 10 m/s shows as about 22.4; an empty or unknown
        // value gives 3.6.
        return meter.equals(PREF_MPH) ? mph : meter.equals(PREF_KNOT) ? knot : kmph;
    }

    /** The label of the unit stored under PREF_METER, km/h for none. */
    public int speedLabel() {
        String meter = getString(PREF_METER);
        return meter.equals(PREF_MPH) ? R.string.lbl_mph : meter.equals(PREF_KNOT) ? R.string.lbl_knot : R.string.lbl_kmph;
    }

    /** A drawer screen's toolbar: its title, and a back icon that opens the drawer. */
    public static void setDrawerToolbar(final Activity activity, Toolbar toolbar, int title) {
        // The toolbar is configured on each call, so every drawer screen gets the same white title
        // and navigation behaviour.
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        // The drawer is looked up in the activity's layout on every tap, so that layout must
        // contain drawer_layout.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
            }
        });
    }

    public static String getCurrentTimewithoutsec() {
        // Formats the current time as 24-hour HH:mm in the device's default locale.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The 8-point compass name of a bearing in degrees. */
    public static String getDirection(double bearing) {
        String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        // The double modulo maps any bearing into 0 to 360, and rounding picks the nearest
        // 45-degree sector. For example, -30 becomes 330, 330/45 is 7.33, which rounds to 7,
        // giving NW. And 350/45 is 7.78, which rounds to 8; the final %8 wraps that to N.
        return directions[(int) Math.round(((bearing % 360) + 360) % 360 / 45) % 8];
    }
}
