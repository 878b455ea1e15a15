/*
 * Binds the history map layout. It has no view fields, so it only ties the root view to a binding
 * through the base constructor.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class HistoryMapLayoutBinding extends BaseBinding {
    HistoryMapLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static HistoryMapLayoutBinding bind(View view, DataBindingComponent component) {
        return new HistoryMapLayoutBinding(component, view);
    }
}
