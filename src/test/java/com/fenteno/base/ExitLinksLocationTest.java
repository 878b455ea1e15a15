/*
 * Each test starts MainActivity through AppTest, drives it by drawer position or back presses, and
 * checks the screens and intents it starts. answer() acts as the user on a screen started for a
 * result, so that screen's result flows back into MainActivity as it would on a device.
 */
package com.fenteno.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.service.LocationUpdateService;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sponsored, exit, rating, links, the interstitial and the location checks. */
public class ExitLinksLocationTest extends AppTest {
    /** Runs the started activity for a result and hands its result back to MainActivity. */
    void answer(Class<? extends Activity> screen, int button) {
        // MainActivity starts these screens for a result with request code 5.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        assertEquals(5, request.requestCode);
        // The requested screen is really built from the same intent and its button clicked, so
        // MainActivity receives that screen's own result code and data.
        Activity shown = Robolectric.buildActivity(screen, request.intent).setup().get();
        shown.findViewById(button).performClick();
        assertTrue(shown.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    @Test
    public void exitRatesOnceThenAsksToExit() {
        allowLocation(true);
        start();
        // Entry 10 first opens the rating screen. Rating stores "rate", finishes the activity and
        // opens the store page for this package.
        select(10);
        answer(RatingActivity.class, R.id.txt_rate);
        assertTrue(Utils.getInstance(activity).getBoolean("rate"));
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.play_rate_url) + activity.getPackageName(), store.getDataString());

        // A fresh launch checks the second path, with "rate" already stored.
        finishActivity();
        start();
        // Two back presses reach the exit screen, and cancelling it keeps the activity running.
        activity.onBackPressed();
        activity.onBackPressed();
        answer(ExitActivity.class, R.id.txt_cancel);
        assertFalse(activity.isFinishing());
        // After more than a second, and with started activities cleared, a single back press must
        // start no screen for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void linksStartTheirIntents() {
        start();
        String store = activity.getString(R.string.play_rate_url);
        select(12);
        // Share wraps its intent in a chooser; the wrapped text is the store link for this
        // package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        // Drawer positions, each paired with the view URL it is expected to open.
        int[] entries = {11, 13, 14, 9};
        String[] urls = {store + activity.getPackageName(), activity.getString(R.string.faceook_url),
                activity.getString(R.string.twitter_url), store + activity.getString(R.string.propackage)};
        for (int i = 0; i < entries.length; i++) {
            select(entries[i]);
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
    }

    @Test
    public void sponsoredShowsItsScreenAndEveryThirdActionRequestsAnInterstitial() {
        // The interstitial class records the last requested ad unit id in a static field, so it is
        // cleared first to keep an earlier test's request out.
        InterstitialAd.lastRequestedAdUnitId = null;
        start();
        select(8);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof SponsoredActivity);
        // The sponsored screen itself requests no interstitial; the next drawer action is the one
        // that does.
        assertEquals(null, InterstitialAd.lastRequestedAdUnitId);
        select(7);
        assertEquals(activity.getString(R.string.interstitial_id), InterstitialAd.lastRequestedAdUnitId);
    }

    @Test
    public void withoutPermissionsTheSpeedometerAsksForThem() {
        // No permissions are granted, so starting asks for storage and location under
        // Utils.RC_READ_WRITE.
        start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Utils.RC_READ_WRITE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        allowLocation(true);
        // The two zeros are PERMISSION_GRANTED for both permissions, after which the location
        // service is started.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertEquals(LocationUpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theSettingsCheckPassesWithGpsOnAndAsksWhenItGoesOff() {
        allowLocation(true);
        start();
        assertTrue(utils.getBoolean(Utils.IS_GPS_ENABLED));
        assertEquals(LocationUpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The service must run so that turning GPS off reaches its listener, and its broadcast
        // reaches the activity.
        startLocationService();
        allowLocation(false);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertFalse(utils.getBoolean(Utils.IS_GPS_ENABLED));
        // Cancelling the location settings screen finishes the activity.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
