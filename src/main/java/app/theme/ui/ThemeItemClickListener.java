/*
 * Handles item clicks for two list kinds, chosen by kind, with data as the adapter and payload as
 * the clicked item's data. Kind 0 opens WallpaperSetActivity for a FeedItem from a wallpaper list,
 * unless a prime rate dialog is shown first. Any other kind launches the clicked app's intent from
 * an AppListAdapter, shows a toast if starting it fails, and then hides the soft keyboard.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.wallpaper.module.PrimeHelper;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;

import com.welrovan.os14.launcher.AppInfo;
import apphost.AppLaunchHost;
import applist.AppListAdapter;
import applist.AppViewHolder;
import model.FeedItem;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final Object data;
    public final int kind;
    public final Object payload;

    public ThemeItemClickListener(int kind, Object data, Object payload) {
        this.kind = kind;
        this.data = data;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final WallpaperListAdapter holder = (WallpaperListAdapter) this.data;
                Context application = holder.context.getApplicationContext();
                // The click stops here only when all three checks pass: the application is a
                // PrimeRateHost, the context is an Activity, and showPrimeRateDialog returns true.
                // Otherwise the wallpaper is opened.
                if (application instanceof PrimeRateHost && holder.context instanceof Activity &&
                        PrimeHelper.showPrimeRateDialog((Activity) holder.context)) {
                    return;
                }
                MobclickThemeReceiver.onEvent(holder.context, "theme_wallpaper_click_detail");
                MobclickThemeReceiver.onEvent(holder.context, "theme_store_click_wallpaper_item");
                // The FeedItem and the list's prime flag travel in the intent, and request code 1
                // marks the result for the calling activity.
                Intent intent = new Intent(holder.context, WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", (FeedItem) this.payload);
                intent.putExtra("isPrimeWallpaper", holder.isPrimeWallpaper);
                ((Activity) holder.context).startActivityForResult(intent, 1);
                break;
            }
            default:
                // The position is read from the view holder at click time, so it matches the
                // holder's current binding.
                int pos = ((AppViewHolder) this.payload).getPosition();
                AppListAdapter holder = (AppListAdapter) this.data;
                // Apps with no intent are ignored.
                if (((AppInfo) holder.apps.get(pos)).intent != null) {
                    try {
                        if (holder.context.getApplicationContext() instanceof AppLaunchHost) {
                            try {
                                ((AppInfo) holder.apps.get(pos)).intent.getComponent();
                                AppLaunchHost host = (AppLaunchHost) holder.context.getApplicationContext();
                            } catch (Exception ignored) {
                            }
                        }

                        try {
                            // Any exception from starting the activity becomes an "App not found"
                            // toast instead of propagating.
                            holder.context.startActivity(((AppInfo) holder.apps.get(pos)).intent);
                        } catch (Exception startException) {
                            Toast.makeText(holder.context, "App not found", Toast.LENGTH_LONG).show();
                        }

                        // The keyboard is hidden only when a view in the activity has focus; the
                        // outer catch covers the Activity cast and the system service call.
                        if (((Activity) holder.context).getCurrentFocus() != null) {
                            ((InputMethodManager) holder.context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                                    hideSoftInputFromWindow(((Activity) holder.context).getWindow().getDecorView().getWindowToken(), 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
        }
    }
}
