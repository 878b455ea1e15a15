/*
 * Binds a layout whose root view is itself the toolbar and exposes that root as a typed field.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarBinding extends BaseBinding {
    public final Toolbar toolbar;

    ToolbarBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root is cast rather than searched, so a root of any other type throws
        // ClassCastException here.
        toolbar = (Toolbar) root;
    }

    public static ToolbarBinding bind(View view, DataBindingComponent component) {
        return new ToolbarBinding(component, view);
    }
}
