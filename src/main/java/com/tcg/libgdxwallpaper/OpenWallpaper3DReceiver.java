package com.tcg.libgdxwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.liveeffectlib.preview.PreviewActivity;

/** Opens the 3D wallpaper's preview, from which it is applied, when "open_wallpaper3d" is sent. */
public class OpenWallpaper3DReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
