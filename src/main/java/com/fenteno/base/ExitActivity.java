/*
 * Exit confirmation screen that shows a native ad and two buttons. Both buttons finish with
 * RESULT_OK and no transition animation. They differ only in the boolean "finish" extra, true for
 * OK and false for cancel. The caller must therefore read the extra, not the result code, to learn
 * the choice.
 */
package com.fenteno.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.databinding.ActivityExitBinding;

public class ExitActivity extends Activity {
    ActivityExitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exit);
        binding.nativeAdViewScan.loadAd(new AdRequest.Builder()
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("4BDA1B202DA3A596EB0C5A56B8152EC3")
                .build());
        // The ad container is shown at once, without waiting for the ad to load.
        binding.adLayout.setVisibility(View.VISIBLE);

        binding.txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finish", true);
                setResult(RESULT_OK, returnIntent);
                ExitActivity.this.finish();
                // Passing zero animations after finish removes the closing transition.
                ExitActivity.this.overridePendingTransition(0, 0);
            }

        });
        binding.txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finish", false);
                setResult(RESULT_OK, returnIntent);
                ExitActivity.this.finish();
                ExitActivity.this.overridePendingTransition(0, 0);
            }
        });
    }
}
