/*
 * Binds the map layout. It has no view fields and only attaches a binding to the root view it
 * wraps.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MapLayoutBinding extends BaseBinding {
    MapLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static MapLayoutBinding bind(View view, DataBindingComponent component) {
        return new MapLayoutBinding(component, view);
    }
}
