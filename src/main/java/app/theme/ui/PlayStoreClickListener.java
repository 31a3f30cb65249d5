/*
 * On click, opens the given theme through openInPlayStore and records two analytics events.
 */
package app.theme.ui;

import android.view.View;

import com.welrovan.theme.store.MobclickThemeReceiver;

import model.ThemeBean;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final ThemeListAdapter owner;
    public final ThemeBean item;
    public final int position;

    public PlayStoreClickListener(ThemeListAdapter owner, ThemeBean item, int position) {

        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ThemeList play-store clicked
        com.bumptech.glide.f_2.openInPlayStore(owner.context, item);
        MobclickThemeReceiver.onEvent(owner.context, "goToPlayStore");
        // The list position is part of the event name, so each position is logged under its own
        // name, for example "onLineTab_position: 3".
        MobclickThemeReceiver.onEvent(owner.context, "onLineTab_position: " + position);
    }
}
