/*
 * Implements the update side of ViewDataBinding as no-ops, so subclasses only look up views. The
 * base constructor is given 0 observed fields, and setRootTag stores the binding on the root view
 * so that DataBindingUtil.getBinding can find it later.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the data binding compiler would generate for this app's layouts, which bind views only: no
 * variables, no expressions.
 */
abstract class BaseBinding extends ViewDataBinding {
    BaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports that no variable with the given id exists.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
