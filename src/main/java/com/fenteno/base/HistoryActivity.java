/*
 * Builds the trip history screen. It inflates the layout detached, sets the drawer toolbar, and
 * fills the list from a cursor over the saved trips, which a CursorAdapter walks row by row. Each
 * row view is inflated once in newView and refilled in bindView, which reads columns by name, so
 * those names must match the aliases in the trip query. Distances are shown as stored, in
 * kilometres, while average and max speeds are multiplied by the m/s-to-km/h factor.
 */
package com.fenteno.base;

import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.fenteno.base.Util.Utils;
import com.fenteno.base.databinding.HistoryLayoutBinding;
import com.fenteno.base.databinding.ItemHistoryBinding;

import java.text.DecimalFormat;

/**
 * The saved trips, newest first: duration, distance, average and max speed of each.
 */
public class HistoryActivity extends Fragment {
    HistoryLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the returned root is the view the
        // fragment hands back; the container argument is not used.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.history_layout, null, false);
        Utils.setDrawerToolbar(getActivity(), binding.lyttoolbar.toolbar, R.string.action_history);
        // The trip query runs once, when the view is created, and the adapter keeps that cursor
        // for the life of the list.
        binding.historylistview.setAdapter(new CursorAdapter(getActivity(), Utils.getDBInstance(getActivity()).fetchTrips(), 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                // Inflating through DataBindingUtil tags the root with its binding, which is what
                // lets getBinding recover it in bindView.
                return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_history, parent, false).getRoot();
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                ItemHistoryBinding item = DataBindingUtil.getBinding(view);
                // "##.##" keeps at most two decimals and drops trailing zeros, e.g. 12.3456 shows
                // as 12.35 and 4.50 as 4.5.
                DecimalFormat format = new DecimalFormat("##.##");
                item.txtDuration.setText(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.txtDistance.setText(format.format(cursor.getDouble(cursor.getColumnIndexOrThrow("distance"))) + " " + getString(R.string.lbl_km));
                // The stored speed is in m/s, e.g. 10 m/s times 3.6 shows as 36 km/h.
                item.txtAvg.setText(getString(R.string.lbl_avg) + ": " + format.format(Utils.kmph * cursor.getDouble(cursor.getColumnIndexOrThrow("avg_speed"))) + " " + getString(R.string.lbl_kmph));
                item.txtMax.setText(getString(R.string.lbl_max) + ": " + format.format(Utils.kmph * cursor.getDouble(cursor.getColumnIndexOrThrow("max_speed"))) + " " + getString(R.string.lbl_kmph));
            }
        });
        return binding.getRoot();
    }
}
