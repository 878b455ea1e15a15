/*
 * Drives the trip history and theme screens through the drawer. It checks what their list adapters
 * show and what the speedometer draws afterwards.
 */
package com.fenteno.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenteno.base.Util.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip history and the compass themes. */
public class HistoryThemesTest extends AppTest {
    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    @Test
    public void historyListsTheSavedTripsNewestFirst() {
        allowLocation(true);
        start();
        // The service must be running for the fixes to be recorded.
        startLocationService();
        select(7);
        assertEquals(0, ((ListView) shown().getView().findViewById(R.id.historylistview)).getAdapter().getCount());
        select(0);
        // Each trip is two fixes 10 s apart at 5 m/s, starting at 100 s and 200 s. The second fix
        // is 0.001 × trip degrees north, about 110 m and 220 m away.
        for (int trip = 1; trip <= 2; trip++) {
            select(TrackingTest.TRACK);
            fix(0, 5, 100 * trip);
            fix(0.001 * trip, 5, 100 * trip + 10);
            select(TrackingTest.STOP);
        }
        select(7);
        assertTrue(shown() instanceof HistoryActivity);
        ListView list = shown().getView().findViewById(R.id.historylistview);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        // The newest trip comes first: about 220 m shows as "0.22 km", the 10 s as "00:00:10", and
        // 5 m/s as 18 km/h.
        assertEquals("0.22 km", ((TextView) newest.findViewById(R.id.txt_distance)).getText().toString());
        assertEquals("00:00:10", ((TextView) newest.findViewById(R.id.txt_duration)).getText().toString());
        assertEquals("Max: 18 km/h", ((TextView) newest.findViewById(R.id.txt_max)).getText().toString());
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("0.11 km", ((TextView) oldest.findViewById(R.id.txt_distance)).getText().toString());
    }

    @Test
    public void aChosenThemeIsStoredAndDrawnAsTheDial() {
        start();
        select(1);
        assertTrue(shown() instanceof ActivityThemes);
        ListView list = shown().getView().findViewById(R.id.compasslistview);
        assertEquals(3, list.getAdapter().getCount());
        // Clicking the third theme stores index 2 under "user_compass".
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(2, Utils.getInstance(activity).getInt("user_compass"));
        select(0);
        // Back on the speedometer, the dial image is the drawable of the chosen theme.
        int dial = shadowOf(((android.widget.ImageView) activity.findViewById(R.id.img_dial)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.dial_night, dial);
    }
}
