/*
 * Implements several unrelated callbacks on one object that carries a single owner. As an item
 * filter it compares component names. On a plain completion it toggles a Folder's drop-down list.
 * On a ripple completion it opens the calendar view through a Launcher. On the theme-store ripple
 * it schedules a FolderRemoveOrPrimeTask.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import app.theme.ui.RippleCompleteListener;
import callbacks.CompletionCallback;
import com.example.search.view.RippleView;
import listeners.CompletionListener;

/**
 * One instance serves several callback interfaces, so owner's type depends on which method is
 * called. A mismatched owner fails with ClassCastException at the cast.
 */
final class FolderMultiCallback implements RippleCompleteListener, CompletionListener, ParallelSpaceTipsGoButtonListener, CompletionCallback,
        ItemInfoFilter {
    final Object owner;

    public FolderMultiCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * Matches on the component name alone; the folder and item arguments are ignored.
     */
    public boolean filterItem(FolderInfo info, ItemInfo info1, ComponentName name) {
        // name must be non-null, since equals is called on it.
        return name.equals((ComponentName) owner);
    }

    @Override
    public void onComplete() {
        Folder folder = (Folder) owner;
        if (Folder.getDropDownHost(folder) != null) {
            // The host toggles its own list, so it is both the receiver and the argument.
            Folder.getDropDownHost(folder).toggleDropDownList(Folder.getDropDownHost(folder));
        }
    }

    public void onComplete(RippleView view) {
        // Any failure to start the view is caught and only logged.
        try {
            // The intent asks to view the calendar content URI with the type time/epoch, and it is
            // started from the Launcher owner.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(268435456);
            intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
            ((Launcher) owner).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onComplete(com.welrovan.theme.store.RippleView rippleView) {
        // The task runs 100 ms later on the view's thread, with mode 0 and this callback.
        rippleView.postDelayed(new FolderRemoveOrPrimeTask(rippleView, 0, this), 100L);
    }
}
