/*
 * Binds the digital speedometer layout. The shared constructor looks up the toolbar, the digital
 * panel, two heading views, the bottom ad, and the value and label texts for time, speed, max,
 * average, distance and heading. The class is abstract with no bind method, so a binding comes
 * from a subclass. Every id must exist in each layout variant, or that field is null in the
 * variant that lacks it.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenteno.base.R;
import com.google.android.gms.ads.AdView;

public abstract class DigitalLayoutBinding extends BaseBinding {
    public final ToolbarBinding lyttoolbar;
    public final LinearLayout lytDigital;
    public final View digitalHeadTop;
    public final View digitalHeadBottom;
    public final AdView adViewbottom;
    public final TextView txtDigiTime;
    public final TextView txtDigiSpeed;
    public final TextView txtDigiMaxspeed;
    public final TextView txtDigiAvgspeed;
    public final TextView txtDigiDist;
    public final TextView txtDigiHead;
    public final TextView lblDigiSpeed;
    public final TextView lblDigiMaxspeed;
    public final TextView lblDigiAvgspeed;

    /**
     * Package-private, so only classes in this package can build one.
     */
    DigitalLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        lyttoolbar = ToolbarBinding.bind(root.findViewById(R.id.lyttoolbar), component);
        lytDigital = root.findViewById(R.id.lyt_digital);
        digitalHeadTop = root.findViewById(R.id.digital_head_top);
        digitalHeadBottom = root.findViewById(R.id.digital_head_bottom);
        adViewbottom = root.findViewById(R.id.ad_viewbottom);
        txtDigiTime = root.findViewById(R.id.txt_digi_time);
        txtDigiSpeed = root.findViewById(R.id.txt_digi_speed);
        txtDigiMaxspeed = root.findViewById(R.id.txt_digi_maxspeed);
        txtDigiAvgspeed = root.findViewById(R.id.txt_digi_avgspeed);
        txtDigiDist = root.findViewById(R.id.txt_digi_dist);
        txtDigiHead = root.findViewById(R.id.txt_digi_head);
        lblDigiSpeed = root.findViewById(R.id.lbl_digi_speed);
        lblDigiMaxspeed = root.findViewById(R.id.lbl_digi_maxspeed);
        lblDigiAvgspeed = root.findViewById(R.id.lbl_digi_avgspeed);
    }
}
