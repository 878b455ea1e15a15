/*
 * Adds a public constructor for the default digital layout binding; all view lookups happen in the
 * superclass.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The binding of layout/digital_layout.
 */
public class DigitalLayoutBindingImpl extends DigitalLayoutBinding {
    public DigitalLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
