package com.liveeffectlib.edit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import adload.AdManager;
import ads.AdRequest;
import app.theme.ui.ClickDispatcher;

/** The watch-video button of a prime wallpaper: shows the loaded reward ad for the host screen. */
public class DialogClickListener implements View.OnClickListener {
    public final Activity host;
    public final Dialog dialog;
    public final AdRequest ad;

    public DialogClickListener(Activity host, Dialog dialog, AdRequest ad) {
        this.host = host;
        this.dialog = dialog;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(host).showRewardAd(ad, host, new ClickDispatcher(1, this));
    }
}
