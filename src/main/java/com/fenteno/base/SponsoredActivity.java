package com.fenteno.base;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.databinding.ActivitySponsoredBinding;

/**
 * The sponsored screen: a toolbar and an ad view.
 */
public class SponsoredActivity extends Fragment {
    ActivitySponsoredBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.activity_sponsored, null, false);
        binding.lyttoolbar.toolbar.setTitle(R.string.action_sponsored);
        binding.lyttoolbar.toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        binding.lyttoolbar.toolbar.setNavigationIcon(R.drawable.navigation_back);
        binding.lyttoolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
            }
        });
        binding.adViewbottom.loadAd(new AdRequest.Builder().build());
        return binding.getRoot();
    }
}
