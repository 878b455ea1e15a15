/*
 * Binds the rating prompt layout: the ad container, the ad view, and the confirm, cancel and rate
 * texts. Each is found by id once in the constructor, so RatingActivity attaches its listeners
 * straight to these fields. bind wraps a view that is already inflated.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenteno.base.R;
import com.google.android.gms.ads.AdView;

public class ActivityRatingBinding extends BaseBinding {
    public final LinearLayout adLayout;
    public final AdView nativeAdViewScan;
    public final TextView txtOk;
    public final TextView txtCancel;
    public final TextView txtRate;

    ActivityRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
        adLayout = root.findViewById(R.id.ad_layout);
        nativeAdViewScan = root.findViewById(R.id.native_ad_view_scan);
        txtOk = root.findViewById(R.id.txt_ok);
        txtCancel = root.findViewById(R.id.txt_cancel);
        txtRate = root.findViewById(R.id.txt_rate);
    }

    public static ActivityRatingBinding bind(View view, DataBindingComponent component) {
        return new ActivityRatingBinding(component, view);
    }
}
