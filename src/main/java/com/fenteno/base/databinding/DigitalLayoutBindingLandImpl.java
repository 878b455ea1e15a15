/*
 * Adds a public constructor for the landscape digital layout binding, with no fields of its own;
 * the superclass finds every view.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The binding of layout-land/digital_layout.
 */
public class DigitalLayoutBindingLandImpl extends DigitalLayoutBinding {
    public DigitalLayoutBindingLandImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
