/*
 * Binds the history layout's included toolbar and its trip list, each found by id once in the
 * constructor; HistoryActivity sets the list's adapter and the toolbar's title through these
 * fields. bind wraps a view that is already inflated.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import com.fenteno.base.R;

public class HistoryLayoutBinding extends BaseBinding {
    public final ToolbarBinding lyttoolbar;
    public final ListView historylistview;

    HistoryLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        lyttoolbar = ToolbarBinding.bind(root.findViewById(R.id.lyttoolbar), component);
        historylistview = root.findViewById(R.id.historylistview);
    }

    public static HistoryLayoutBinding bind(View view, DataBindingComponent component) {
        return new HistoryLayoutBinding(component, view);
    }
}
