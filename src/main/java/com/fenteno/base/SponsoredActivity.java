/*
 * Shows the sponsored screen as a drawer fragment. It inflates the layout detached, gives the
 * toolbar the sponsored title and the drawer-opening back icon, and requests a new banner ad for
 * the bottom view each time the view is created.
 */
package com.fenteno.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.fenteno.base.Util.Utils;
import com.fenteno.base.databinding.ActivitySponsoredBinding;

/**
 * The sponsored screen: a toolbar and an ad view.
 */
public class SponsoredActivity extends Fragment {
    ActivitySponsoredBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.activity_sponsored, null, false);
        Utils.setDrawerToolbar(getActivity(), binding.lyttoolbar.toolbar, R.string.action_sponsored);
        binding.adViewbottom.loadAd(new AdRequest.Builder().build());
        return binding.getRoot();
    }
}
