/*
 * Dispatches messages for three different owners. The mode decides how owner is cast and what each
 * message's what, arg1 and obj mean. For a Launcher it updates a badge count, or adds and removes
 * notification clone bitmaps on the status bar. For LauncherSetting it shows an icon on the theme
 * preference or opens a store search. For WeightWatcher it runs a self-reposting poll that
 * refreshes or rebuilds one view per tracked process.
 */
package com.welrovan.os14.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.os14.launcher.notificationbadge.StatusBarView;

import icons.PreferenceIcon;

/**
 * Handler shared by three owners. The mode fixes both the owner's type and what messages mean: 0
 * is Launcher badges and status bar, 1 is LauncherSetting, other modes are WeightWatcher.
 */
final class LauncherMessageHandler extends Handler {

    public final int mode;
    final KeyEvent.Callback owner;

    /**
     * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates it, and that thread must have one.
     */
    public LauncherMessageHandler(KeyEvent.Callback callback, int mode) {
        super();
        this.mode = mode;
        this.owner = callback;
    }

    @Override
    public final void handleMessage(Message message) {
        KeyEvent.Callback callback = this.owner;
        switch (this.mode) {
            case 0: {
                int what = message.what;
                Launcher launcher = (Launcher) callback;
                // In this mode any what other than 2015 and 3001 is ignored.
                if (what == 2015) {
                    // For what 2015, arg1 holds the unread count.
                    Launcher.updateBadgeCount(launcher, Launcher.gmail_icon_name, message.arg1);
                } else if (what == 3001 && Launcher.getNotificationStatusBar(launcher) != null) {
                    int i = message.arg1;
                    StatusBarView statusBarView = Launcher.getNotificationStatusBar(launcher);
                    // An arg1 of -1 means add the bitmap in obj. Any other arg1 names the clone to
                    // remove.
                    if (i != -1) {
                        statusBarView.removeNotificationCloneBitmap(message.arg1);
                    } else {
                        statusBarView.addNotificationCloneBitmap((Bitmap) message.obj);
                    }
                }
                return;
            }
            case 1: {
                int what = message.what;
                if (what == 0) {
                    PreferenceIcon icon = (PreferenceIcon) message.obj;
                    LauncherSetting setting = (LauncherSetting) callback;
                    // Replaces the theme preference's widget layout with the icon from obj, which
                    // must be a PreferenceIcon.
                    ImageView imageView = new ImageView(setting);
                    imageView.setImageDrawable(icon.drawable);
                    LauncherSetting.getThemePreference(setting).setWidgetLayout(imageView);
                } else if (what == 1) {
                    Context context = LauncherApplication.getContext();
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://search?q=com.gau.go.launcherex.theme"));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(268435456);
                    // If the store app is missing a toast is shown. Any other failure to start is
                    // swallowed, so the handler keeps running.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(LauncherApplication.getContext(), 2131952846, 1).show();
                    } catch (Exception e) {
                    }
                }
                return;
            }
            default: {
                // In this mode any what other than 1, 2 and 3 is ignored.
                int what = message.what;
                WeightWatcher watcher = (WeightWatcher) callback;
                // What 1 starts polling and 2 stops it. What 3 performs one poll and schedules the
                // next.
                if (what == 1) {
                    // Sends the first poll at once instead of after the delay.
                    watcher.mHandler.sendEmptyMessage(3);
                } else if (what == 2) {
                    // Removing pending 3 messages stops the chain, because each poll only
                    // schedules the next one.
                    watcher.mHandler.removeMessages(3);
                } else if (what == 3) {
                    // Fetched fresh on each poll, so the tracker's current list decides whether
                    // views are reused.
                    int[] trackedProcesses = WeightWatcher.getMemoryTracker(watcher).getTrackedProcesses();
                    int childCount = watcher.getChildCount();
                    // Views are reused only when the counts match and every child's pid is still
                    // tracked. Otherwise initViews rebuilds them.
                    if (trackedProcesses.length == childCount) {
                        for (int i = 0; i < childCount; i++) {
                            ProcessWatcher processWatcher = (ProcessWatcher) watcher.getChildAt(i);
                            int pid = processWatcher.mPid;
                            int index = -1;
                            // A linear search of the tracked pids; index stays -1 when the child's
                            // pid is absent.
                            for (int j = 0; j < trackedProcesses.length; j++) {
                                if (trackedProcesses[j] == pid) {
                                    index = j;
                                    break;
                                }
                            }
                            // A child no longer matches the tracked processes: rebuild all views
                            if (index < 0) {
                                watcher.initViews();
                                // Stops after a rebuild, since the children have just been
                                // replaced.
                                break;
                            }
                            // Reached only for a child whose pid is tracked. Children before a
                            // mismatch have already been updated.
                            processWatcher.update();
                        }
                    } else {
                        watcher.initViews();
                    }
                    // Reposted even after a rebuild, so polling repeats every 5000 ms until
                    // message 2 removes it.
                    watcher.mHandler.sendEmptyMessageDelayed(3, 5000L);
                }
                return;
            }
        }
    }
}
