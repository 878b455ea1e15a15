/*
 * Lists the compass themes for a picker from two parallel arrays, dials and names, which must stay
 * the same length and order because one position indexes both. That position is also the value
 * stored under "user_compass", so reordering the arrays changes which dial an existing setting
 * selects.
 */
package com.fenteno.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenteno.base.R;

/**
 * The compass themes: a dial picture and a name each. A theme's position is what "user_compass"
 * stores, and getItem gives its dial.
 */
public class AdapterCompass extends BaseAdapter {
    static final int[] DIALS = {R.drawable.dial_classic, R.drawable.dial_sport, R.drawable.dial_night};
    static final int[] NAMES = {R.string.theme_classic, R.string.theme_sport, R.string.theme_night};
    private final Context context;

    public AdapterCompass(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return DIALS.length;
    }

    @Override
    public Integer getItem(int position) {
        // An out-of-range position, such as a stored index beyond the list, throws
        // ArrayIndexOutOfBoundsException.
        return DIALS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none is passed in, and every row is then
        // refilled from both arrays.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_compass, parent, false);
        ((ImageView) convertView.findViewById(R.id.img_compass)).setImageResource(DIALS[position]);
        ((TextView) convertView.findViewById(R.id.txt_compass)).setText(NAMES[position]);
        return convertView;
    }
}
