/*
 * Redraws the speed on each "BCLocationMessage" broadcast while the fragment is resumed,
 * converting the m/s value through the factor for the stored unit. The host activity must
 * implement OnFragmentInteractionListener, which receives 1 from the start control and 0 from
 * stop. After either, the fragment re-reads the track state, trip distance and duration from the
 * preferences and the trip store. The receiver is registered in onResume and removed in onPause,
 * so those two calls must stay paired.
 */
package com.fenteno.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.adapter.AdapterCompass;
import com.fenteno.base.databinding.SpeedLayoutBinding;

import java.text.DecimalFormat;

/**
 * The speedometer: the live speed from "BCLocationMessage" in the unit under PREF_METER, on the
 * dial of the chosen compass theme, with the trip's max and average speed, distance and duration.
 * A tap on the unit label picks the next unit.
 */
public class SpeedActivity extends Fragment {
    SpeedLayoutBinding binding;
    Utils utils;
    OnFragmentInteractionListener mListener;
    /**
     * Last received speed in m/s; 0 until the first broadcast, so the needle starts at -120
     * degrees.
     */
    double speed;

    public interface OnFragmentInteractionListener {
        void onFragmentInteractionHome(int pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement the listener, so the
        // failure shows at attach rather than on the first tap.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.speed_layout, container, false);
        utils = new Utils(getActivity());
        // An empty string is the preference default, so this seeds km/h on first run and keeps the
        // unit cycle on a known value.
        if (utils.getString(Utils.PREF_METER).equals(""))
            utils.setString(Utils.PREF_METER, Utils.PREF_KMPH);
        binding.txtUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String meter = utils.getString(Utils.PREF_METER);
                // Cycles km/h to mph to knots and back to km/h; any other stored value restarts at
                // km/h.
                utils.setString(Utils.PREF_METER, meter.equals(Utils.PREF_KMPH) ? Utils.PREF_MPH
                        : meter.equals(Utils.PREF_MPH) ? Utils.PREF_KNOT : Utils.PREF_KMPH);
                showSpeed();
            }
        });
        binding.imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFragmentInteractionHome(1);
                showState();
            }
        });
        binding.imgStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFragmentInteractionHome(0);
                showState();
            }
        });
        showSpeed();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dial is re-read on every resume, so a theme picked elsewhere shows on return; an
        // unset "user_compass" gives 0, the first dial.
        binding.imgDial.setImageResource(new AdapterCompass(getActivity()).getItem(Utils.getInstance(getActivity()).getInt("user_compass")));
        showState();
        getActivity().registerReceiver(locationmessage, new IntentFilter("BCLocationMessage"));
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(locationmessage);
        super.onPause();
    }

    /** The last speed (m/s) in the chosen unit, and the needle turned over the dial by it. */
    void showSpeed() {
        double value = speed * utils.speedFactor();
        binding.txtSpeed.setText(new DecimalFormat("##").format(value));
        binding.txtUnit.setText(utils.speedLabel());
        // The value is capped at 240 and shifted by -120 degrees: 0 points to -120, 120 to
        // straight up, and 240 or more to +120. For example, 50 turns the needle to -70. The cap
        // applies to the value in the chosen unit, not to m/s.
        binding.imgNeedle.setRotation((float) (Math.min(value, 240) - 120));
    }

    /** The trip's values and the start control's icon. */
    void showState() {
        // A PREF_TRACK_STATE of 1 shows the pause icon; any other value shows play.
        binding.imgStart.setImageResource(utils.getInt(Utils.PREF_TRACK_STATE) == 1 ? R.drawable.pause : R.drawable.play);
        // The store sums metres, and dividing by 1000 gives kilometres, e.g. 2500 m shows as 2.5.
        double distance = Utils.getDBInstance(getActivity()).fetchTotalTripDistance(utils.getLong(Utils.PREF_TRACK_ID)) / 1000;
        binding.txtDistance.setText(getString(R.string.lbl_history_distance) + ": " + new DecimalFormat("##.##").format(distance) + " " + getString(R.string.lbl_km));
        binding.txtDuration.setText(utils.getString(Utils.PREF_DURATION));
    }

    BroadcastReceiver locationmessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The speed arrives as a string extra; Double.parseDouble throws if it is missing or
            // not numeric.
            speed = Double.parseDouble(intent.getStringExtra(Utils.EXTRA_SPEED));
            showSpeed();
            if (intent.hasExtra(Utils.EXTRA_MAXSPEED)) {
                // Max and average are formatted as the broadcast carries them, with no unit
                // factor, under a km/h label; the average extra is read only when the max extra is
                // present.
                binding.txtMax.setText(getString(R.string.lbl_max) + ": " + new DecimalFormat("##").format(Double.parseDouble(intent.getStringExtra(Utils.EXTRA_MAXSPEED))) + " " + getString(R.string.lbl_kmph));
                binding.txtAvg.setText(getString(R.string.lbl_avg) + ": " + new DecimalFormat("##").format(Double.parseDouble(intent.getStringExtra(Utils.EXTRA_AVGSPEED))) + " " + getString(R.string.lbl_kmph));
            }
            showState();
        }
    };
}
