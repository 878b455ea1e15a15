/*
 * Binds the compass themes layout. It looks up the theme list and bottom ad view by id once in the
 * constructor, and gives the included toolbar its own binding from the include's root. A field
 * stays null if its id is missing from the layout.
 */
package com.fenteno.base.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;
import com.fenteno.base.R;
import com.google.android.gms.ads.AdView;

public class ActivityCompassThemesBinding extends BaseBinding {
    public final ToolbarBinding lyttoolbar;
    public final ListView compasslistview;
    public final AdView adViewbottom;

    ActivityCompassThemesBinding(DataBindingComponent component, View root) {
        super(component, root);
        lyttoolbar = ToolbarBinding.bind(root.findViewById(R.id.lyttoolbar), component);
        compasslistview = root.findViewById(R.id.compasslistview);
        adViewbottom = root.findViewById(R.id.ad_viewbottom);
    }

    public static ActivityCompassThemesBinding bind(View view, DataBindingComponent component) {
        return new ActivityCompassThemesBinding(component, view);
    }
}
