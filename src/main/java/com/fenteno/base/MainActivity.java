/*
 * Runs the main screen: a navigation drawer whose items swap fragments, open other screens or
 * links, and drive a trip-recording flow. That flow is kept as an integer track state (0, 1 or 2)
 * stored through Utils. Taps go through onNavigationItemSelected, which also checks permissions
 * and location settings and starts LocationUpdateService; ending a trip saves a summary row
 * through inserTripDetail, then resets stored trip values with clearData. The isGpsAlert flag is
 * shared by the menu, the GPS broadcast receiver and the permission callback so that only one
 * location settings check is pending at a time. Most navigation actions also go through showAd,
 * which requests an interstitial on its third call.
 */
package com.fenteno.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.fenteno.base.Util.LogUtils;
import com.fenteno.base.Util.Utils;
import com.fenteno.base.application.MainApplication;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.fenteno.base.navigation.NavigationMenu;
import com.fenteno.base.navigation.NavigationMenuView;
import com.fenteno.base.service.LocationUpdateService;
import com.fenteno.base.service.OverlayServiceCommon;

import io.pelbenor.vpn_api.api;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.fenteno.base.Util.Utils.CUR_LAT;
import static com.fenteno.base.Util.Utils.CUR_LNG;
import static com.fenteno.base.Util.Utils.IS_GPS;
import static com.fenteno.base.Util.Utils.PREF_ALTITUDE;
import static com.fenteno.base.Util.Utils.PREF_AVG_SPEED;
import static com.fenteno.base.Util.Utils.PREF_COLOR;
import static com.fenteno.base.Util.Utils.PREF_DURATION;
import static com.fenteno.base.Util.Utils.PREF_MAX_SPEED;
import static com.fenteno.base.Util.Utils.PREF_SPEED;
import static com.fenteno.base.Util.Utils.PREF_TRACK_ID;
import static com.fenteno.base.Util.Utils.PREF_TRACK_STATE;
import static com.fenteno.base.Util.Utils.PREF_VEHICLE;
import static com.fenteno.base.Util.Utils.RC_READ_WRITE;
import static com.fenteno.base.Util.Utils.START_LAT;
import static com.fenteno.base.Util.Utils.START_LNG;

/**
 * The activity is its own listener for drawer selections, fragment callbacks, colour picker
 * results, EasyPermissions and drawer events, so all of these come back to methods of this class.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SpeedActivity.OnFragmentInteractionListener, ColorPickerDialogListener, EasyPermissions.PermissionCallbacks, DrawerLayout.DrawerListener {

    /**
     * Holds the last item passed to onNavigationItemSelected; onActivityResult uses it to choose
     * which fragment receives results, and trackOff retitles it.
     */
    MenuItem menu;
    Utils utils;
    /**
     * True from registering gpsOffReceiver in onResume until onStop unregisters it, so onStop
     * never unregisters a receiver twice.
     */
    public boolean isRegistered;
    /**
     * Set while a location settings check or its resolution dialog is pending; every caller of
     * displayLocationSettingsRequest tests it first so checks do not stack.
     */
    boolean isGpsAlert = false;
    private NavigationMenuView navigationMenuView;
    /**
     * Request code for the location settings resolution dialog, matched in onActivityResult.
     */
    int REQUEST_CHECK_SETTINGS = 10;
    /**
     * True for one second after a back press; a second press inside that window leaves through
     * onBackPressedrate.
     */
    boolean doubleBackToExitPressedOnce = false;
    ImageView Slider;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from turning off while this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);
        new Utils(this).Analytics(getString(R.string.app_name));

        drawer = findViewById(R.id.drawer_layout);

        utils = new Utils(this);

        // Drawer events go to the DrawerListener methods at the end of the class.
        drawer.setDrawerListener(this);

        // utils and drawer must already be assigned here, because onNavigationItemSelected uses
        // both; running the normal selection path on launch shows the first fragment and starts
        // the permission request or the service.
        navigationMenuView = new NavigationMenuView(this, NavigationMenu.SPEEDOMETER);
        onNavigationItemSelected(navigationMenuView.getCurrentMenuItem());

        Slider = findViewById(R.id.slider);
        // Seeds a default display colour on first run so the colour picker's Color.parseColor has
        // a readable value.
        if (utils.getString(PREF_COLOR).equals("")) {
            utils.setString(PREF_COLOR, "#01b5ed");
        }
        Slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        // Starts the api consent flow after the layout and drawer are ready.
        start_luminati_sdk(this);
    }


    /**
     * Sets the api dialog type, terms link and button texts and registers a selection listener,
     * all before calling api.init with the given activity.
     */
    void start_luminati_sdk(Activity ctx) {

        api.set_dialog_type(api.DIALOG_TYPE.PEER1);
        api.set_tos_link("http://privacy-policy.example/");
        api.set_btn_peer_txt(api.BTN_PEER_TXT.PREMUIM);
        api.set_btn_not_peer_txt(api.BTN_NOT_PEER_TXT.LIMITED);

        // add a listener for user selection.
        api.set_selection_listener(new api.on_selection_listener() {
            @Override
            public void on_user_selection(int choice) {
                // Choice 1 routes to set_luminati_sdk_enabled, choices 0 and 4 to
                // set_luminati_sdk_disabled; any other value does nothing here.
                if (choice == 1) {
                    MainActivity.this.set_luminati_sdk_enabled();
                }

                if (choice == 0 || choice == 4) {
                    MainActivity.this.set_luminati_sdk_disabled();
                }

            }
        });

        //start api
        api.init(ctx, false);
    }

    private void set_luminati_sdk_disabled(){
    }

    private void set_luminati_sdk_enabled(){
    }

    /**
     * Clears the stored selection in the api for the given activity.
     */
    void user_requested_to_turn_off_luminati_sdk_from_options(Activity ctx){
        api.clear_selection(ctx);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back alone never closes the activity: the first press opens
        // the drawer and arms the flag, and a second press within 1000 ms hands off to
        // onBackPressedrate.
        if (doubleBackToExitPressedOnce) {
            onBackPressedrate();
        } else {
            drawer.openDrawer(Gravity.LEFT);
            this.doubleBackToExitPressedOnce = true;
            // Disarms the flag after one second; for example, two presses 1.5 s apart both just
            // open the drawer.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);


        }

    }

    /**
     * Shows RatingActivity until the stored boolean rate is true, then ExitActivity; both use
     * request code 5, and onActivityResult finishes this activity on RESULT_OK with the extra
     * finish set to true.
     */
    public void onBackPressedrate() {
        boolean rate = Utils.getInstance(this).getBoolean("rate");
        if (!rate) {

            Intent intent = new Intent(this, RatingActivity.class);
            startActivityForResult(intent, 5);
        } else {
            Intent intent = new Intent(this, ExitActivity.class);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Cycles the stored track state and restyles drawer item 2 to match. State 0 becomes 1 with
     * stored trip values cleared and LocationUpdateService started if it is not running; state 2
     * becomes 1, and 1 becomes 2. State 1 shows the action_trackoff title with the pause icon,
     * state 2 the action_trackon title with the play icon.
     */
    public void trackOn() {
        MenuItem menu = navigationMenuView.getSelectedMenuItem(2);
        int track_state = utils.getInt(PREF_TRACK_STATE);
        boolean status = utils.isMyServiceRunning(LocationUpdateService.class);

        if (track_state == 0) {
            menu.setTitle(R.string.action_trackoff);
            menu.setIcon(R.drawable.pause);
            utils.setInt(PREF_TRACK_STATE, 1);
            // Clearing happens only when a new trip starts from state 0, not when going from 2
            // back to 1, so a trip that was switched to state 2 keeps its stored speeds and
            // duration.
            clearData();

            // The style span covers the whole title, from index 0 to its length, so it has to be
            // applied after setTitle has placed the new text.
            SpannableString s = new SpannableString(menu.getTitle());
            s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearance44), 0, s.length(), 0);
            menu.setTitle(s);

            if (!status) {
                startService(new Intent(this, LocationUpdateService.class));
            }

        } else if (track_state == 2) {
            menu.setTitle(R.string.action_trackoff);
            menu.setIcon(R.drawable.pause);
            utils.setInt(PREF_TRACK_STATE, 1);

            SpannableString s = new SpannableString(menu.getTitle());
            s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearance44), 0, s.length(), 0);
            menu.setTitle(s);
        } else if (track_state == 1) {
            menu.setTitle(R.string.action_trackon);
            menu.setIcon(R.drawable.play);
            utils.setInt(PREF_TRACK_STATE, 2);

            SpannableString s = new SpannableString(menu.getTitle());
            s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearancegreen), 0, s.length(), 0);
            menu.setTitle(s);
        }

        // Re-read only for the log line; status still reflects the service before any start above.
        track_state = utils.getInt(PREF_TRACK_STATE);
        LogUtils.i("Service Running status after " + status + " Tracking " + track_state);
    }

    /**
     * Saves the trip summary and, when insert returns a value above 0, switches the item held in
     * field menu to state 2 with the play icon; otherwise it shows an error toast and the state is
     * unchanged.
     */
    public void trackOff() {
        long ret = inserTripDetail();
        if (ret > 0) {
            menu.setTitle(R.string.action_trackon);
            menu.setIcon(R.drawable.play);
            utils.setInt(PREF_TRACK_STATE, 2);

            SpannableString s = new SpannableString(menu.getTitle());
            s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearancegreen), 0, s.length(), 0);
            menu.setTitle(s);

        } else {
            Toast.makeText(this, getString(R.string.lbl_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Stored first so onActivityResult can later find the fragment of this item.
        menu = menuItem;
        drawer.closeDrawer(GravityCompat.START);
        NavigationMenu navigationMenu = navigationMenuView.findNavigationMenu(menuItem.getItemId());
        // Permissions and the settings check are handled here only when the service is not
        // running. When it is running, the branch below just brings item 2 in line with the stored
        // state, which matters because onDestroy leaves the service running in states 1 and 2.
        boolean status = utils.isMyServiceRunning(LocationUpdateService.class);
        LogUtils.i("Service Running status " + status + " Tracking ");
        if (!status) {
            if (navigationMenu == NavigationMenu.SPEEDOMETER || navigationMenu == NavigationMenu.TRACKONOF) {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Skips the settings check if one is already pending.
                    if (!isGpsAlert) {
                        displayLocationSettingsRequest(this);
                    }
                    // The service is started without waiting for the settings check result.
                    startService(new Intent(this, LocationUpdateService.class));
                } else {
                    // The outcome lands in onRequestPermissionsResult, which runs the location
                    // settings check whatever was granted and starts the service once both are.
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                            RC_READ_WRITE);
                }
            }
        } else {
            MenuItem tmenu = navigationMenuView.getSelectedMenuItem(2);
            int track_state = utils.getInt(PREF_TRACK_STATE);
            if (track_state == 1) {
                tmenu.setTitle(R.string.action_trackoff);
                tmenu.setIcon(R.drawable.pause);

                SpannableString s = new SpannableString(tmenu.getTitle());
                s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearance44), 0, s.length(), 0);
                tmenu.setTitle(s);
            } else if (track_state == 2) {
                tmenu.setTitle(R.string.action_trackon);
                tmenu.setIcon(R.drawable.play);

                SpannableString s = new SpannableString(tmenu.getTitle());
                s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearancegreen), 0, s.length(), 0);
                tmenu.setTitle(s);
            }
        }

        // Fragment items replace main_fragment; the other items start screens, services, dialogs
        // or links and leave the current fragment in place.
        if (navigationMenu == NavigationMenu.SPEEDOMETER) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, navigationMenu.getFragment())
                    .commit();
            showAd();
        } else if (navigationMenu == NavigationMenu.THEME) {
            showAd();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, navigationMenu.getFragment())
                    .commit();
        } else if (navigationMenu == NavigationMenu.TRACKONOF) {
            // Toggles tracking only when both permissions are held and the GPS provider is on;
            // otherwise it asks for settings, which is skipped if the block above has already set
            // isGpsAlert.
            if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    trackOn();
                } else {
                    if (!isGpsAlert) {
                        displayLocationSettingsRequest(this);
                    }
                }
            }
        } else if (navigationMenu == NavigationMenu.TRACKOFF) {

            // Ends the trip the same way the fragment's pos 0 callback does.
            onFragmentInteractionHome(0);
            showAd();

        } else if (navigationMenu == NavigationMenu.HUD) {
            Intent intent = new Intent(this, DigitalActivity.class);
            startActivity(intent);
            showAd();

        } else if (navigationMenu == NavigationMenu.HUDWIDGET) {
            openWidget();
            showAd();
        } else if (navigationMenu == NavigationMenu.DISPLAYCOLOR) {
            try {
                // If Color.parseColor throws on the stored value, the empty catch means no dialog
                // appears; showAd still runs.
                ColorPickerDialog.newBuilder()
                        .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setAllowPresets(false)
                        .setDialogId(0)
                        .setColor(Color.parseColor(utils.getString(PREF_COLOR)))
                        .setShowAlphaSlider(true)
                        .show(this);
            } catch (Exception e) {

            }
            showAd();

        } else if (navigationMenu == NavigationMenu.HISTORY) {
            showAd();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, navigationMenu.getFragment())
                    .commit();
        } else if (navigationMenu == NavigationMenu.SPONSORED) {
            showAd();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, navigationMenu.getFragment())
                    .commit();
        } else if (navigationMenu == NavigationMenu.SHARE) {
            setTitle(R.string.app_name);
            Intent sharedetails = new Intent(Intent.ACTION_SEND);
            sharedetails.setType("text/plain");
            // Shares play_rate_url followed by this package name as plain text.
            sharedetails.putExtra(Intent.EXTRA_TEXT, getString(R.string.play_rate_url) + getPackageName());
            startActivity(Intent.createChooser(sharedetails, getString(R.string.app_name)));
            showAd();
        } else if (navigationMenu == NavigationMenu.RATEUS) {
            setTitle(R.string.app_name);
            Uri uri = Uri.parse(getString(R.string.play_rate_url) + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Request code 1 marks external links; onActivityResult does nothing further for their
            // RESULT_CANCELED.
            startActivityForResult(goToMarket, 1);
            showAd();
        } else if (navigationMenu == NavigationMenu.FACEBOOK) {
            setTitle(R.string.app_name);
            Uri uri = Uri.parse(getString(R.string.faceook_url));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(goToMarket, 1);
            showAd();
        } else if (navigationMenu == NavigationMenu.TWITTER) {
            setTitle(R.string.app_name);
            Uri uri = Uri.parse(getString(R.string.twitter_url));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(goToMarket, 1);
            showAd();

        } else if (navigationMenu == NavigationMenu.BUYPRO) {
            setTitle(R.string.app_name);
            // Same link format as RATEUS, with the propackage string in place of this package
            // name.
            Uri uri = Uri.parse(getString(R.string.play_rate_url) + getString(R.string.propackage));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(goToMarket, 1);
            showAd();
        } else if (navigationMenu == NavigationMenu.EXIT) {
            setTitle(R.string.app_name);
            onBackPressedrate();
            showAd();
        } else {
            // Any other item shows its own title and fragment and does not go through showAd.
            setTitle(menuItem.getTitle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_fragment, navigationMenu.getFragment())
                    .commit();
        }

        // Recorded even for items that only launch something, such as SHARE or EXIT.
        navigationMenuView.setCurrentNavigationMenu(navigationMenu);

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and unregistered in onStop, so GPS broadcasts are handled only
        // while the activity is started.
        isRegistered = true;
        registerReceiver(gpsOffReceiver, new IntentFilter(IS_GPS));

    }

    @Override
    protected void onStop() {

        super.onStop();

        if (isRegistered) {
            unregisterReceiver(gpsOffReceiver);
            isRegistered = false;
        }
    }

    private void updateSubTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            navigationMenuView.getCurrentNavigationMenu();
        }
    }

    @Override
    protected void onDestroy() {
        // Only state 0 stops LocationUpdateService; in states 1 and 2 the service outlives the
        // activity, and onNavigationItemSelected later restores item 2 from the stored state.
        int track_state = utils.getInt(PREF_TRACK_STATE);
        if (track_state == 0) {
            stopService(new Intent(this, LocationUpdateService.class));
        }
        super.onDestroy();
    }

    public NavigationMenuView getNavigationMenuView() {
        return navigationMenuView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first forwarded to the fragment of the last selected item, including the
        // codes this activity also handles itself.
        NavigationMenu navigationMenu = navigationMenuView.findNavigationMenu(menu.getItemId());
        navigationMenu.getFragment().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            // returning from an external link: nothing to do
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            boolean finish = data.getBooleanExtra("finish", false);
            if (finish) {
                finish();
            }
        } else if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            isGpsAlert = false;
            LogUtils.i("isGpsAlert RESULT_OK" + isGpsAlert);
        } else if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_CANCELED) {
            // Declining the location settings dialog closes the activity.
            finish();
            isGpsAlert = false;
            LogUtils.i("isGpsAlert RESULT_CANCELED" + isGpsAlert);
        }
    }

    public long inserTripDetail() {

        // Builds one trip row from stored values: empty coordinate strings count as 0, an empty
        // duration becomes 00:00:00, and the START_LAT and START_LNG values go into the
        // destination arguments.
        String str_cur_lat = utils.getString(CUR_LAT);
        String str_cur_long = utils.getString(CUR_LNG);
        String str_dest_lat = utils.getString(START_LAT);
        String str_dest_long = utils.getString(START_LNG);

        double cur_lat = 0;
        double cur_long = 0;
        double dest_lat = 0;
        double dest_long = 0;

        if (!str_cur_lat.equals("")) {
            cur_lat = Double.parseDouble(str_cur_lat);
            cur_long = Double.parseDouble(str_cur_long);
        }

        if (!str_dest_lat.equals("")) {
            dest_lat = Double.parseDouble(str_dest_lat);
            dest_long = Double.parseDouble(str_dest_long);
        }

        String str_duration = "00:00:00";
        if (!utils.getString(PREF_DURATION).equals("")) {
            str_duration = utils.getString(PREF_DURATION);
        }

        long track_id = utils.getLong(PREF_TRACK_ID);

        // stored distance is in metres, trip records keep kilometres
        double distance = Utils.getDBInstance(this).fetchTotalTripDistance(track_id);
        // For example, 2500 stored becomes 2.5 in the trip record.
        if (distance != 0)
            distance = distance / 1000;
        // clearData stores these as "0", so right after a reset they parse to 0.0.
        double max_speed = Double.parseDouble(utils.getString(PREF_MAX_SPEED));
        double avg_speed = Double.parseDouble(utils.getString(PREF_AVG_SPEED));
        double speed = Double.parseDouble(utils.getString(PREF_SPEED));
        double altitude = Double.parseDouble(utils.getString(PREF_ALTITUDE));

        // Callers treat a return above 0 as a saved trip and anything else as an error.
        return Utils.getDBInstance(this).insert(utils.getString(PREF_VEHICLE), str_duration, distance, cur_lat, cur_long, dest_lat, dest_long, altitude, speed, avg_speed, max_speed, track_id);
    }



    /**
     * Counts calls and requests an interstitial only when the count reaches exactly 3; count is
     * never reset, so later calls on the same activity instance load no more ads.
     */
    void showAd() {
        LogUtils.i("Drawer Opened " + count);
        count++;
        if (count == 3) {
            interstitial_ad();
        }
    }

    public int count = 0;

    /**
     * Receives the IS_GPS action while registered; each broadcast starts a settings check unless
     * one is already pending.
     */
    BroadcastReceiver gpsOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtils.i("isGpsAlert gpsOffReceiver " + isGpsAlert);
            if (!isGpsAlert)
                displayLocationSettingsRequest(MainActivity.this);
        }
    };

    /**
     * Creates a new ad object on each call, starts loading, and shows it from onAdLoaded once
     * isLoaded confirms it; if loading fails, nothing is shown.
     */
    public void interstitial_ad() {
        final InterstitialAd interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    @Override
    public void onFragmentInteractionHome(int pos) {
        // pos 0 ends the trip; any other pos toggles tracking with the same permission and GPS
        // gating as the TRACKONOF item.
        if (pos == 0) {
            int track_state = utils.getInt(PREF_TRACK_STATE);
            // With state 1 or 2, the summary must save before the state goes to 0; if insert
            // fails, the state and stored values stay as they were and only an error toast
            // appears.
            if (track_state != 0) {
                long ret = inserTripDetail();
                if (ret > 0) {
                    utils.setInt(PREF_TRACK_STATE, 0);
                    LogUtils.i("Service Running track_state " + track_state + " ");
                    MenuItem trackMenu = navigationMenuView.getSelectedMenuItem(2);
                    trackMenu.setTitle(R.string.action_trackon);
                    trackMenu.setIcon(R.drawable.play);
                    Toast.makeText(this, getString(R.string.msg_track_complete), Toast.LENGTH_LONG).show();

                    SpannableString s = new SpannableString(trackMenu.getTitle());
                    s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearancegreen), 0, s.length(), 0);
                    trackMenu.setTitle(s);
                    clearData();

                } else {
                    Toast.makeText(this, getString(R.string.lbl_error), Toast.LENGTH_LONG).show();
                }
            } else {
                // With no trip under way, only item 2 and the stored trip values are reset.
                utils.setInt(PREF_TRACK_STATE, 0);
                MenuItem trackMenu = navigationMenuView.getSelectedMenuItem(2);
                trackMenu.setTitle(R.string.action_trackon);
                trackMenu.setIcon(R.drawable.play);
                SpannableString s = new SpannableString(trackMenu.getTitle());
                s.setSpan(new TextAppearanceSpan(MainApplication.getGlobalContext(), R.style.TextAppearancegreen), 0, s.length(), 0);
                trackMenu.setTitle(s);
                clearData();
            }

        } else {
            if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)) {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    trackOn();
                } else {
                    if (!isGpsAlert) {
                        displayLocationSettingsRequest(this);
                    }
                }
            }
        }
    }

    /**
     * Resets stored trip values: duration and start date to empty, which inserTripDetail turns
     * into 00:00:00, speeds, altitude and start coordinates to "0", and duration seconds and track
     * id to 0.
     */
    public void clearData() {
        utils.setString(Utils.PREF_DURATION, "");
        utils.setString(Utils.PUT_STARTDATE, "");

        utils.setString(Utils.PREF_AVG_SPEED, "0");
        utils.setString(Utils.PREF_MAX_SPEED, "0");
        utils.setString(Utils.PREF_SPEED, "0");
        utils.setString(Utils.PREF_ALTITUDE, "0");

        utils.setString(Utils.START_LAT, "0");
        utils.setString(Utils.START_LNG, "0");

        utils.setLong(Utils.PREF_DUR_SECONDS, 0);
        utils.setLong(PREF_TRACK_ID, 0);
    }

    /**
     * Writes the ARGB value as eight hex digits, for example 0xFF01B5ED becomes "#ff01b5ed" and
     * 0x0500FF00 becomes "#0500ff00".
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        utils.setString(PREF_COLOR, String.format("#%08x", color));
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }


    /**
     * Sets isGpsAlert before the asynchronous check so the receiver, permission callback and menu
     * paths do not open a second settings dialog. It is cleared when the settings are satisfied
     * or when the REQUEST_CHECK_SETTINGS result comes back.
     */
    private void displayLocationSettingsRequest(Context context) {
        isGpsAlert = true;
        LogUtils.i("isGpsAlert displayLocationSettingsRequest " + isGpsAlert);
        LogUtils.i("Location settings displayLocationSettingsRequest " + isGpsAlert);
        // A fresh client is made for each check, connected here and disconnected at the start of
        // the result callback.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        // The settings are checked against a high-accuracy request with a 10000 ms interval and a
        // 5000 ms fastest interval.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {

                    case LocationSettingsStatusCodes.SUCCESS:
                        // Stores GPS as enabled and clears the pending flag so later callers may
                        // check again.
                        utils.setBoolean(Utils.IS_GPS_ENABLED, true);
                        isGpsAlert = false;
                        LogUtils.i("Location settings LocationSettingsStatusCodes.SUCCESS");
                        // All location settings are satisfied.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        LogUtils.i("Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            utils.setBoolean(Utils.IS_GPS_ENABLED, false);
                            // The user's answer returns to onActivityResult with
                            // REQUEST_CHECK_SETTINGS, which clears isGpsAlert; cancelling there
                            // finishes the activity.
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            LogUtils.i("PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        LogUtils.i("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Starts OverlayServiceCommon directly below Android M, or on M and later when overlay drawing
     * is already allowed; otherwise it opens the overlay permission screen with request code 1234,
     * and onActivityResult here does not start the service for that code.
     */
    private void openWidget() {
        //Check if the application has draw over other apps permission or not.
        //From API 23 on it has to be granted by the user at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //If the draw over permission is not available open the settings screen
            //to grant the permission.
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1234);

            } else {
                Intent intent = new Intent(this, OverlayServiceCommon.class);
                startService(intent);
            }
        } else {
            Intent intent = new Intent(this, OverlayServiceCommon.class);
            startService(intent);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked, so any permission result reaches this path; super
        // passes the result on to the framework afterwards.
        if (!isGpsAlert) {
            displayLocationSettingsRequest(this);
        }
        if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)) {
            startService(new Intent(this, LocationUpdateService.class));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        LogUtils.i("Drawer newState " + newState);
    }


}
