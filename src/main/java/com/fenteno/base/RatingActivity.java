/*
 * Shows a rating prompt above an ad. On any button it returns RESULT_OK to its caller with a
 * boolean "finish" extra and closes without an animation. Rate and OK report true and cancel
 * reports false. Rate also records "rate" in the shared preferences and opens the store page for
 * this package.
 */
package com.fenteno.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.Util.Utils;
import com.fenteno.base.databinding.ActivityRatingBinding;

/**
 * Asks for a rating before exit, and reports the choice through the "finish" extra like
 * ExitActivity. Rating sets "rate", so the next exit goes to ExitActivity.
 */
public class RatingActivity extends Activity {
    ActivityRatingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating);
        binding.nativeAdViewScan.loadAd(new AdRequest.Builder().build());
        binding.adLayout.setVisibility(View.VISIBLE);
        binding.txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getInstance(RatingActivity.this).setBoolean("rate", true);
                // The store address is the configured prefix with the package name appended.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_rate_url) + getPackageName())));
                close(true);
            }
        });
        binding.txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(true);
            }
        });
        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(false);
            }
        });
    }

    void close(boolean finish) {
        // The result code is always RESULT_OK, so callers must read the "finish" extra to tell
        // cancel from confirm.
        setResult(RESULT_OK, new Intent().putExtra("finish", finish));
        finish();
        // Called right after finish(); passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
