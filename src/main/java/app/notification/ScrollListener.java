/*
 * Resizes a notification center's footer whenever the list's scroll state changes; onScrolled adds
 * nothing beyond the default.
 */
package app.notification;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationCenterView center;

    public ScrollListener(NotificationCenterView centerView) {
        super();
        center = centerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        NotificationCenterView centerView = center;
        super.onScrollStateChanged(rv, newState);
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centerView.footerView.getLayoutParams();
            // canScrollVertically(1) asks whether more content lies below. The footer is 40dp
            // while it does and 60dp at the bottom, converted to pixels. A failure, such as layout
            // params that are not RelativeLayout params, is only printed.
            layoutParams.height = rv.canScrollVertically(1) ? Utilities.pxFromDp(40.0f, centerView.getResources().getDisplayMetrics()) : Utilities.pxFromDp(60.0f, centerView.getResources().getDisplayMetrics());
            centerView.footerView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }
}
