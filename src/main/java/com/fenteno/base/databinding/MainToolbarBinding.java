/*
 * Binds the main toolbar layout. It has no view fields; it only attaches a binding to the given
 * root view.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MainToolbarBinding extends BaseBinding {
    MainToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public static MainToolbarBinding bind(View view, DataBindingComponent component) {
        return new MainToolbarBinding(component, view);
    }
}
