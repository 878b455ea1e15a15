/*
 * Fragment that lists the compass themes from AdapterCompass and loads a bottom ad. Tapping a row
 * saves its list position as the "user_compass" int preference, shows a confirmation toast and
 * goes back.
 */
package com.fenteno.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.Util.LogUtils;
import com.fenteno.base.Util.Utils;
import com.fenteno.base.adapter.AdapterCompass;
import com.fenteno.base.databinding.ActivityCompassThemesBinding;

public class ActivityThemes extends Fragment {
    ActivityCompassThemesBinding binding;
    AdapterCompass compassadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and no attaching, so the returned root is attached by the
        // fragment machinery, not here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.activity_compass_themes, null, false);
        new Utils(getActivity()).Analytics(getString(R.string.analytics_themes));
        View v = binding.getRoot();
        Utils.setDrawerToolbar(getActivity(), binding.lyttoolbar.toolbar, R.string.action_theme);
        binding.compasslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.i("Compass Position" + position);
                // The raw list position is what gets stored, so the saved value is only meaningful
                // while AdapterCompass keeps its item order. Reordering the adapter changes which
                // theme an already-saved index selects.
                Utils.getInstance(getActivity()).setInt("user_compass", position);
                Toast.makeText(getActivity(), getResources().getString(R.string.lbl_theme), Toast.LENGTH_SHORT).show();
                // Leaves the themes screen straight after saving, so the choice takes effect
                // without a separate confirm step.
                getActivity().onBackPressed();
            }
        });
        binding.adViewbottom.loadAd(new AdRequest.Builder()
                .addTestDevice("5E2B6B5EEAA40830E132E6D87C9FE84C")
                .addTestDevice("4BDA1B202DA3A596EB0C5A56B8152EC3")
                .build());
        // The adapter is attached after the click listener, so rows are only clickable once this
        // view is returned.
        compassadapter = new AdapterCompass(getActivity());
        binding.compasslistview.setAdapter(compassadapter);
        return v;
    }

}
