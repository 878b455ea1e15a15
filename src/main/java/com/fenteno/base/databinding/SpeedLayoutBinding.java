/*
 * Gives typed access to the speedometer layout's views, looked up once by id under an already
 * inflated root when the binding is built. Callers then read the final fields instead of searching
 * the view tree again.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenteno.base.R;

public class SpeedLayoutBinding extends BaseBinding {
    public final ImageView imgDial;
    public final ImageView imgNeedle;
    public final TextView txtSpeed;
    public final TextView txtUnit;
    public final TextView txtMax;
    public final TextView txtAvg;
    public final TextView txtDistance;
    public final TextView txtDuration;
    public final ImageView imgStart;
    public final ImageView imgStop;

    /**
     * A view whose id is absent from the root's tree leaves its field null, since findViewById
     * returns null rather than throwing.
     */
    SpeedLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgDial = root.findViewById(R.id.img_dial);
        imgNeedle = root.findViewById(R.id.img_needle);
        txtSpeed = root.findViewById(R.id.txt_speed);
        txtUnit = root.findViewById(R.id.txt_unit);
        txtMax = root.findViewById(R.id.txt_max);
        txtAvg = root.findViewById(R.id.txt_avg);
        txtDistance = root.findViewById(R.id.txt_distance);
        txtDuration = root.findViewById(R.id.txt_duration);
        imgStart = root.findViewById(R.id.img_start);
        imgStop = root.findViewById(R.id.img_stop);
    }

    /**
     * Wraps a view that is already inflated; nothing is inflated here.
     */
    public static SpeedLayoutBinding bind(View view, DataBindingComponent component) {
        return new SpeedLayoutBinding(component, view);
    }
}
