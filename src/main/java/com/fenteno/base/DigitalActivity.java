/*
 * Full-screen digital speed display with current, maximum and average speed, trip distance,
 * heading and time, drawn in the user's chosen color. Live values arrive through the
 * "BCLocationMessage" broadcast, which is registered in onResume and unregistered in onStop. Each
 * broadcast recolors the display and updates the speed. Trip statistics are also refreshed from
 * the intent extras and the trip database, but only while the track state is 1 and GPS is enabled.
 * When the screen opens with track state 2, setDetails fills the fields from saved preferences
 * instead. Speeds are scaled by the Utils factors and shown in the unit named by PREF_METER.
 */
package com.fenteno.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.Util.LogUtils;
import com.fenteno.base.Util.Utils;
import com.fenteno.base.databinding.DigitalLayoutBinding;

import java.text.DecimalFormat;

public class DigitalActivity extends AppCompatActivity {

    DigitalLayoutBinding binding;
    /**
     * Asset fonts: the mono face is used for labels and secondary values, and the bold face only
     * for the large current speed.
     */
    String fontPath = "fonts/digital_mono.ttf";
    String fontPathbold = "fonts/digi_bold.ttf";
    double max_speed = 0;
    double prev_max = 0;

    double avg_speed = 0;
    /**
     * The current speed converted to each of the three units, recomputed on every update so the
     * unit preference can switch without new data.
     */
    double speed_kmph = 0;
    double speed_mph = 0;
    double speed_knot = 0;
    /**
     * Raw speed string taken from the most recent broadcast.
     */
    String speed;
    Utils utils;
    /**
     * Trip distance in kilometres from the last broadcast that passed the tracking check.
     */
    double totaldistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the speed screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.digital_layout);
        new Utils(this).Analytics(getString(R.string.analytics_hud));
        // The time is set once here and then only by broadcasts and setDetails, so it is not a
        // running clock.
        binding.txtDigiTime.setText(Utils.getCurrentTimewithoutsec());
        // utils must be assigned before setUI below, because setHUDColor reads the color
        // preference through it.
        utils = new Utils(this);

        binding.lyttoolbar.toolbar.setTitle(R.string.lbl_hud);
        binding.lyttoolbar.toolbar.setNavigationIcon(R.drawable.navigation_back);
        binding.lyttoolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.adViewbottom.loadAd(new AdRequest.Builder()
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("4BDA1B202DA3A596EB0C5A56B8152EC3")
                .build());
        // Tapping the speed mirrors the HUD horizontally for windshield reflection
        binding.txtDigiSpeed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Flips the layout between normal and mirrored on each touch-down. An
                        // exact comparison with 1 works because only 1 and -1 are ever assigned.
                        if (binding.lytDigital.getScaleX() == 1)
                            binding.lytDigital.setScaleX(-1f);
                        else
                            binding.lytDigital.setScaleX(1f);
                        break;
                }
                // Returning true consumes every touch on the speed text, not only touch-down.
                return true;
            }
        });
        // setUI writes placeholder zeros first, so that setDetails, when it runs, overwrites them
        // with the saved values.
        setUI();

        // Only track state value 2 restores saved statistics. Any other state keeps the
        // placeholders until a broadcast arrives.
        if (utils.getInt(Utils.PREF_TRACK_STATE) == 2)
            setDetails();
    }

    private void setUI() {
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        Typeface tftwo = Typeface.createFromAsset(getAssets(), fontPathbold);
        binding.txtDigiAvgspeed.setTypeface(tf);
        binding.txtDigiDist.setTypeface(tf);
        binding.txtDigiHead.setTypeface(tf);
        binding.txtDigiMaxspeed.setTypeface(tf);
        binding.txtDigiSpeed.setTypeface(tftwo);
        binding.txtDigiTime.setTypeface(tf);
        binding.lblDigiAvgspeed.setTypeface(tf);
        binding.lblDigiMaxspeed.setTypeface(tf);
        binding.lblDigiSpeed.setTypeface(tf);
        setHUDColor();


        // Placeholders until real data arrives. The heading stays "-" until a positive bearing is
        // seen.
        binding.txtDigiAvgspeed.setText("0");
        binding.txtDigiDist.setText("0");
        binding.txtDigiHead.setText("-");
        binding.txtDigiMaxspeed.setText("0");
        binding.txtDigiSpeed.setText("0");
    }

    /**
     * Applies PREF_COLOR to every text view and both heading drawables. Color.parseColor throws
     * IllegalArgumentException on an unparsable value such as an empty string, so the preference
     * must hold a valid color.
     */
    void setHUDColor()
    {
        binding.txtDigiAvgspeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.txtDigiDist.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.txtDigiHead.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.txtDigiMaxspeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.txtDigiSpeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.txtDigiTime.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.lblDigiAvgspeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.lblDigiMaxspeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        binding.lblDigiSpeed.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));

        // SRC_IN keeps the drawable's shape but fills it entirely with the chosen color.
        Drawable digital_head_topDrawable = getResources().getDrawable(R.drawable.digital_head_top);
        digital_head_topDrawable.setColorFilter( new
                PorterDuffColorFilter(Color.parseColor(utils.getString(Utils.PREF_COLOR)), PorterDuff.Mode.SRC_IN));
        binding.digitalHeadTop.setBackground(digital_head_topDrawable);

        Drawable digital_head_bottomDrawable = getResources().getDrawable(R.drawable.digital_head_bottom);
        digital_head_bottomDrawable.setColorFilter( new
                PorterDuffColorFilter(Color.parseColor(utils.getString(Utils.PREF_COLOR)), PorterDuff.Mode.SRC_IN));
        binding.digitalHeadBottom.setBackground(digital_head_bottomDrawable);
    }
    /**
     * Converts the raw speed into all three units, then shows the one matching PREF_METER.
     * DecimalFormat("##") rounds half-even to a whole number, so 12.5 shows "12" and 13.5 shows
     * "14". If PREF_METER matches none of the three units, the text is left unchanged.
     */
    public void updateSpeed(Double speed) {
        speed_kmph = speed * Utils.kmph;
        speed_mph = speed * Utils.mph;
        speed_knot = speed * Utils.knot;

        if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_KMPH)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_kmph));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_kmph));
        } else if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_KNOT)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_knot));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_knot));
        } else if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_MPH)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_mph));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_mph));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back, and every item is reported as handled.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    BroadcastReceiver locationmessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Recoloring on each broadcast lets a changed color preference show without reopening
            // the screen.
            setHUDColor();
            speed = intent.getStringExtra(Utils.EXTRA_SPEED);
            // The speed extra must be a numeric string. A missing extra makes parseDouble throw
            // NullPointerException, and non-numeric text throws NumberFormatException.
            updateSpeed(Double.parseDouble(speed));
            boolean isgps_enabled= utils.getBoolean(Utils.IS_GPS_ENABLED);
            int track_state = utils.getInt(Utils.PREF_TRACK_STATE);
            // Outside this state only color and current speed change. Distance, maximum, average,
            // heading and time keep their last values.
            if (track_state == 1 && isgps_enabled) {
                LogUtils.e("locationmessage", "locationmessage dig" + speed);
                // Maximum and average are formatted as received and labelled km/h, with no unit
                // conversion applied here.
                max_speed = Double.parseDouble(intent.getStringExtra(Utils.EXTRA_MAXSPEED));
                avg_speed = Double.parseDouble(intent.getStringExtra(Utils.EXTRA_AVGSPEED));
                // With no track id extra the lookup uses 0.
                long trackid = intent.getLongExtra(Utils.PREF_TRACK_ID, 0);

                binding.txtDigiTime.setText(Utils.getCurrentTimewithoutsec());
                // The stored distance is divided by 1000 and labelled km, so 1500 becomes 1.5 and
                // "##.##" prints "1.5", with trailing zeros dropped.
                double distance = Utils.getDBInstance(DigitalActivity.this).fetchTotalTripDistance(trackid);
                if (distance != 0)
                    distance = distance / 1000;
                else
                    distance = 0.0;

                totaldistance = distance;

                binding.txtDigiDist.setText(getString(R.string.lbl_history_distance) + ":" + new DecimalFormat("##.##").format(distance) + " " + getString(R.string.lbl_km));
                binding.txtDigiMaxspeed.setText(new DecimalFormat("##").format(max_speed) + " " + getString(R.string.lbl_kmph));
                binding.txtDigiAvgspeed.setText(new DecimalFormat("##").format(avg_speed) + " " + getString(R.string.lbl_kmph));

                // The bearing is stored as a string, and an empty string means none is available.
                // A zero bearing leaves the previous heading text in place. For a bearing of 87.6,
                // "#" rounds it to "88", the float 88.0 follows, and the text reads "88.0°" plus
                // the direction from Utils.getDirection.
                String strbearing = utils.getString(Utils.PREF_BEARING);
                if (!strbearing.equals("")) {
                    double bearing = Double.parseDouble(strbearing);
                    float angleFormated = Float.parseFloat(new DecimalFormat("#").format(bearing));
                    if (bearing > 0) {
                        binding.txtDigiHead.setText(angleFormated + "\u00B0" + Utils.getDirection(bearing));
                    }
                }
            }
        }
    };

    /**
     * Rebuilds the display from saved preferences rather than from a broadcast. Unlike the
     * receiver, it scales the maximum and average by Utils.kmph before formatting. The speed,
     * maximum and average preferences must hold numeric strings, or parseDouble throws.
     */
    public void setDetails() {
        long track_id = utils.getLong(Utils.PREF_TRACK_ID);
        double distance = Utils.getDBInstance(this).fetchTotalTripDistance(track_id);
        if (distance != 0)
            distance = distance / 1000;
        else
            distance = 0.0;
        double maxspeed = Double.parseDouble(utils.getString(Utils.PREF_MAX_SPEED));
        double avgspeed = Double.parseDouble(utils.getString(Utils.PREF_AVG_SPEED));
        double speed = Double.parseDouble(utils.getString(Utils.PREF_SPEED));

        binding.txtDigiDist.setText(getString(R.string.lbl_history_distance) + ":" + new DecimalFormat("##.##").format(distance) + " " + getString(R.string.lbl_km));
        binding.txtDigiTime.setText(Utils.getCurrentTimewithoutsec());
        binding.txtDigiMaxspeed.setText(new DecimalFormat("##").format(Utils.kmph * maxspeed) + " " + getString(R.string.lbl_kmph));
        binding.txtDigiAvgspeed.setText(new DecimalFormat("##").format(Utils.kmph * avgspeed) + " " + getString(R.string.lbl_kmph));

        String strbearing = utils.getString(Utils.PREF_BEARING);
        if (!strbearing.equals("")) {
            double bearing = Double.parseDouble(strbearing);
            float angleFormated = Float.parseFloat(new DecimalFormat("#").format(bearing));
            if (bearing > 0) {
                binding.txtDigiHead.setText(angleFormated + "\u00B0" + Utils.getDirection(bearing));
            }
        }

        // Repeats updateSpeed's unit choice inline, using the saved speed instead of a broadcast
        // value.
        speed_kmph = Utils.kmph * speed;
        speed_mph = Utils.mph * speed;
        speed_knot = Utils.knot * speed;

        if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_KMPH)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_kmph));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_kmph));
        } else if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_KNOT)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_knot));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_knot));
        } else if (utils.getString(Utils.PREF_METER).equals(Utils.PREF_MPH)) {
            binding.txtDigiSpeed.setText(new DecimalFormat("##").format(speed_mph));
            binding.lblDigiSpeed.setText(" " + getString(R.string.lbl_mph));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registered here and removed in onStop, so broadcasts update the screen only while it is
        // in the foreground.
        registerReceiver(locationmessage, new IntentFilter("BCLocationMessage"));
    }
    @Override
    public void onStop() {
        LogUtils.e("locationmessage","locationmessage destroy "+locationmessage);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch keeps onStop from failing in that case.
        try {
            unregisterReceiver(locationmessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();

    }
}
