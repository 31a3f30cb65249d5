/*
 * When the popup closes, starts a new thread running TabFadeRunnable with fadeIn false, which
 * raises the activity's alpha from 0.5.
 */
package app.theme.ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class TabPopupDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public TabPopupDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.getClass();

        new Thread(new TabFadeRunnable(activity, false)).start();
    }
}
