/*
 * Adds one floating view to the window manager in onCreate and removes it in onDestroy. In
 * between, the receiver rewrites the speed text on every location broadcast, and the close control
 * stops the service, which leads to onDestroy.
 */
package com.fenteno.base.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenteno.base.R;
import com.fenteno.base.Util.Utils;

import java.text.DecimalFormat;

/**
 * The HUD widget: a small view floating over other apps with the live speed in the unit under
 * PREF_METER and the colour under PREF_COLOR, until its close control is tapped.
 */
public class OverlayServiceCommon extends Service {
    WindowManager windowManager;
    View overlay;
    TextView speedView;
    Utils utils;

    @Override
    public void onCreate() {
        super.onCreate();
        utils = new Utils(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated without a parent because it becomes the root of its own window.
        overlay = LayoutInflater.from(this).inflate(R.layout.overlay_widget, null);
        speedView = overlay.findViewById(R.id.txt_overlay_speed);
        overlay.findViewById(R.id.txt_overlay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        // TYPE_APPLICATION_OVERLAY is required from Android O onward, and TYPE_PHONE is used
        // before that. FLAG_NOT_FOCUSABLE keeps key input with the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // Needs the draw-over-other-apps grant, which MainActivity asks for before it starts this
        // service.
        windowManager.addView(overlay, params);
        registerReceiver(locationmessage, new IntentFilter("BCLocationMessage"));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first, so no broadcast updates a view that has already left
        // the window.
        unregisterReceiver(locationmessage);
        windowManager.removeView(overlay);
        super.onDestroy();
    }

    /**
     * Created together with the service object, so it already exists when onCreate registers it.
     */
    BroadcastReceiver locationmessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            double speed = Double.parseDouble(intent.getStringExtra(Utils.EXTRA_SPEED));
            // "##" rounds to a whole number: 10 m/s with the km/h factor gives "36 km/h".
            speedView.setText(new DecimalFormat("##").format(speed * utils.speedFactor()) + " " + getString(utils.speedLabel()));
            // The colour is read again on every broadcast, so a newly picked colour shows from the
            // next fix.
            speedView.setTextColor(Color.parseColor(utils.getString(Utils.PREF_COLOR)));
        }
    };
}
