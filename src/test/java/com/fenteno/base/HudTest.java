/*
 * Covers the full-screen HUD, the floating HUD widget and the colour picker. Speeds are fed as the
 * location service sends them, by a broadcast carrying the speed in m/s. The tests check the text,
 * unit and colour shown for it.
 */
package com.fenteno.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.service.OverlayServiceCommon;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HUD, the HUD widget and the display colour. */
public class HudTest extends AppTest {
    void broadcastSpeed(Context context, String metresPerSecond) {
        // Only the speed extra is set, as when no trip is recording; idling the main looper
        // delivers it before returning.
        context.sendBroadcast(new Intent("BCLocationMessage").putExtra(Utils.EXTRA_SPEED, metresPerSecond));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hudShowsTheSpeedInTheChosenUnitAndColourAndMirrors() {
        start();
        // The unit and colour are stored before the HUD opens.
        utils.setString(Utils.PREF_METER, Utils.PREF_MPH);
        utils.setString(Utils.PREF_COLOR, "#ff0000");
        select(4);
        Intent hud = shadowOf(activity).getNextStartedActivity();
        assertEquals(DigitalActivity.class.getName(), hud.getComponent().getClassName());
        DigitalActivity digital = Robolectric.buildActivity(DigitalActivity.class, hud).setup().get();
        broadcastSpeed(digital, "10");
        TextView speed = digital.findViewById(R.id.txt_digi_speed);
        // 10 m/s is about 22.4 mph and shows as "22".
        assertEquals("22", speed.getText().toString());
        assertEquals(" mph", ((TextView) digital.findViewById(R.id.lbl_digi_speed)).getText().toString());
        assertEquals(Color.RED, speed.getCurrentTextColor());
        speed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Touching the speed mirrors the layout horizontally, as a scale of -1.
        assertEquals(-1f, digital.findViewById(R.id.lyt_digital).getScaleX(), 0);

        // With a paused trip's values stored, a newly built HUD shows them at once without any
        // broadcast: 5 m/s as "11" in mph, and the 10 m/s maximum as "36 km/h".
        utils.setInt(Utils.PREF_TRACK_STATE, 2);
        utils.setString(Utils.PREF_MAX_SPEED, "10");
        utils.setString(Utils.PREF_AVG_SPEED, "5");
        utils.setString(Utils.PREF_SPEED, "5");
        digital = Robolectric.buildActivity(DigitalActivity.class, hud).setup().get();
        assertEquals("36 km/h", ((TextView) digital.findViewById(R.id.txt_digi_maxspeed)).getText().toString());
        assertEquals("11", ((TextView) digital.findViewById(R.id.txt_digi_speed)).getText().toString());
    }

    @Test
    public void hudWidgetAsksForTheGrantThenFloatsTheSpeedUntilClosed() {
        start();
        select(5);
        // Without the draw-over-apps grant, entry 5 only opens the system's grant screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        select(5);
        assertEquals(OverlayServiceCommon.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // Counted first, so the widget's window is the one added at this index.
        int windows = windowManager.getViews().size();
        ServiceController<OverlayServiceCommon> widget = Robolectric.buildService(OverlayServiceCommon.class).create();
        assertEquals(windows + 1, windowManager.getViews().size());
        View overlay = windowManager.getViews().get(windows);
        broadcastSpeed(activity, "10");
        TextView speed = overlay.findViewById(R.id.txt_overlay_speed);
        // No unit is chosen in this test, so 10 m/s reads in km/h. Nothing here sets the colour
        // either, so it is the one start leaves stored.
        assertEquals("36 km/h", speed.getText().toString());
        assertEquals(Color.parseColor("#01b5ed"), speed.getCurrentTextColor());
        overlay.findViewById(R.id.txt_overlay_close).performClick();
        // Closing only calls stopSelf; the window goes away when the service is destroyed.
        assertTrue(shadowOf(widget.get()).isStoppedBySelf());
        widget.destroy();
        assertEquals(windows, windowManager.getViews().size());
    }

    @Test
    public void aPickedColourIsStored() {
        start();
        select(6);
        ColorPickerDialog picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
        // The colour is changed as the picker's own control would change it, then confirmed with
        // the positive button.
        picker.onColorChanged(Color.GREEN);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stored as "#" plus eight hex digits, alpha first.
        assertEquals("#ff00ff00", utils.getString(Utils.PREF_COLOR));

        select(6);
        picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
        // A colour with its own alpha, to check that reopening the picker starts from the stored
        // colour unchanged.
        picker.onColorChanged(0x0500ff00);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select(6);
        picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
        assertEquals(0x0500ff00, picker.getArguments().getInt("color"));
    }
}
