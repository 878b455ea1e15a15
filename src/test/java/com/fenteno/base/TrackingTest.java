/*
 * Drives trip tracking from the drawer entries and from location fixes. Selecting the track entry
 * moves a stored state between tracking and paused and starts LocationUpdateService. Fixes always
 * update the speed readout, but they add to a stored trip only while tracking. Stop writes a trip
 * row and clears the state. Every test calls allowLocation and start before it selects an entry,
 * and the last test checks that a failed save leaves the state untouched.
 */
package com.fenteno.base;

import android.content.Intent;
import android.widget.TextView;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.service.LocationUpdateService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The speedometer, GPS tracking, starting, pausing and stopping a trip. */
public class TrackingTest extends AppTest {
    /**
     * Drawer positions of the track and stop entries, as passed to select and entry.
     */
    static final int TRACK = 2, STOP = 3;

    /**
     * Reads which drawable resource the entry's icon was built from, through its Robolectric
     * shadow.
     */
    int icon(int position) {
        return shadowOf(entry(position).getIcon()).getCreatedFromResId();
    }

    @Test
    public void trackOnCyclesTheStateWithTitleAndIcon() {
        allowLocation(true);
        start();
        // The state reads 1 after the first select, 2 after the second and 1 again after the
        // third; only stop returns it to 0.
        select(TRACK);
        assertEquals(1, utils.getInt(Utils.PREF_TRACK_STATE));
        assertEquals(activity.getString(R.string.action_trackoff), entry(TRACK).getTitle().toString());
        assertEquals(R.drawable.pause, icon(TRACK));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(LocationUpdateService.class.getName(), service.getComponent().getClassName());
        select(TRACK);
        assertEquals(2, utils.getInt(Utils.PREF_TRACK_STATE));
        assertEquals(activity.getString(R.string.action_trackon), entry(TRACK).getTitle().toString());
        assertEquals(R.drawable.play, icon(TRACK));
        select(TRACK);
        assertEquals(1, utils.getInt(Utils.PREF_TRACK_STATE));
    }

    @Test
    public void fixesWhileTrackingAreStoredShownAndSavedOnStop() {
        allowLocation(true);
        start();
        startLocationService();
        // The second argument is a speed in metres per second: 4 shows as "14" (4 × 3.6 = 14.4).
        // PREF_TRACK_ID stays 0 because tracking has not begun.
        fix(0, 4, 0);
        TextView speed = activity.findViewById(R.id.txt_speed);
        assertEquals("14", speed.getText().toString());
        assertEquals(0, utils.getLong(Utils.PREF_TRACK_ID));

        select(TRACK);
        fix(0, 4, 100);
        fix(0.001, 10, 110);
        fix(0.002, 5, 120);
        long trackId = utils.getLong(Utils.PREF_TRACK_ID);
        double metres = Utils.getDBInstance(activity).fetchTotalTripDistance(trackId);
        // Two steps of 0.001 degrees of latitude near the equator are about 110.6 m each, giving
        // 221.1 m.
        assertEquals(221.1, metres, 0.5);
        // The first tracked fix is at 100 and the last at 120, so the duration is 20 s, written as
        // HH:MM:SS.
        assertEquals("00:00:20", utils.getString(Utils.PREF_DURATION));
        // The maximum is the 10 of the middle fix, and the average is the distance over the 20 s;
        // both are stored as strings.
        assertEquals(10, Double.parseDouble(utils.getString(Utils.PREF_MAX_SPEED)), 1e-9);
        assertEquals(metres / 20, Double.parseDouble(utils.getString(Utils.PREF_AVG_SPEED)), 1e-9);
        assertEquals("0.002", utils.getString(Utils.CUR_LAT));
        // The readout follows the last fix: 5 m/s shows as "18" km/h, and after the unit tap as
        // "11" mph (5 × 2.237 ≈ 11.2).
        assertEquals("18", speed.getText().toString());
        ((TextView) activity.findViewById(R.id.txt_unit)).performClick();
        assertEquals(Utils.PREF_MPH, utils.getString(Utils.PREF_METER));
        assertEquals("11", speed.getText().toString());
        assertEquals("mph", ((TextView) activity.findViewById(R.id.txt_unit)).getText().toString());

        // The second select pauses the trip, so the fix at 0.003 must leave the total exactly as
        // it was.
        select(TRACK);
        fix(0.003, 5, 130);
        assertEquals(metres, Utils.getDBInstance(activity).fetchTotalTripDistance(trackId), 1e-9);

        // Stop zeroes the state and the trip id and empties the duration; the saved row stores the
        // distance in kilometres (metres / 1000).
        select(STOP);
        assertEquals(0, utils.getInt(Utils.PREF_TRACK_STATE));
        assertEquals(0, utils.getLong(Utils.PREF_TRACK_ID));
        assertEquals("", utils.getString(Utils.PREF_DURATION));
        assertEquals(activity.getString(R.string.msg_track_complete), ShadowToast.getTextOfLatestToast());
        android.database.Cursor trip = Utils.getDBInstance(activity).fetchTrips();
        assertTrue(trip.moveToFirst());
        assertEquals(metres / 1000, trip.getDouble(trip.getColumnIndexOrThrow("distance")), 1e-9);
        assertEquals("00:00:20", trip.getString(trip.getColumnIndexOrThrow("duration")));
    }

    @Test
    public void aFailedSaveKeepsTheTripAndShowsTheError() {
        allowLocation(true);
        start();
        select(TRACK);
        // Dropping the trip table makes the save fail, so the stop tap must leave state 1 and show
        // the error toast instead of completing the trip.
        Utils.getDBInstance(activity).getWritableDatabase().execSQL("DROP TABLE trip");
        activity.findViewById(R.id.img_stop).performClick();
        assertEquals(1, utils.getInt(Utils.PREF_TRACK_STATE));
        assertEquals(activity.getString(R.string.lbl_error), ShadowToast.getTextOfLatestToast());
    }
}
