/*
 * Binds the sponsored layout: its included toolbar, through a binding of its own, and its bottom
 * ad view, each found once when the binding is built. bind wraps a view that is already inflated.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.fenteno.base.R;
import com.google.android.gms.ads.AdView;

public class ActivitySponsoredBinding extends BaseBinding {
    public final ToolbarBinding lyttoolbar;
    public final AdView adViewbottom;

    ActivitySponsoredBinding(DataBindingComponent component, View root) {
        super(component, root);
        lyttoolbar = ToolbarBinding.bind(root.findViewById(R.id.lyttoolbar), component);
        adViewbottom = root.findViewById(R.id.ad_viewbottom);
    }

    public static ActivitySponsoredBinding bind(View view, DataBindingComponent component) {
        return new ActivitySponsoredBinding(component, view);
    }
}
