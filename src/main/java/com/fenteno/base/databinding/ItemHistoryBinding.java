/*
 * Binds one row of the trip history list: the duration, distance, average and max speed texts.
 * They are found once per row view, so a recycled row keeps its binding and bindView only has to
 * set text.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;
import com.fenteno.base.R;

public class ItemHistoryBinding extends BaseBinding {
    public final TextView txtDuration;
    public final TextView txtDistance;
    public final TextView txtAvg;
    public final TextView txtMax;

    ItemHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtDuration = root.findViewById(R.id.txt_duration);
        txtDistance = root.findViewById(R.id.txt_distance);
        txtAvg = root.findViewById(R.id.txt_avg);
        txtMax = root.findViewById(R.id.txt_max);
    }

    public static ItemHistoryBinding bind(View view, DataBindingComponent component) {
        return new ItemHistoryBinding(component, view);
    }
}
