package app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    private static StatusBarNotification notification(String pkg, int id, long time) {
        Notification n = new Notification.Builder(org.robolectric.RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("T" + id).setContentText("text " + id).build();
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, n, Process.myUserHandle(), time);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 4000);
    }

    @Test
    public void tappingAGroupExpandsItAndASwipedChildStaysGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationCenterView center = new NotificationCenterView(activity, null);
        activity.setContentView(center);
        ArrayList groups = new ArrayList();
        ArrayList loose = new ArrayList();
        loose.add(notification("com.a", 1, 1000));
        ArrayList g1 = new ArrayList(); g1.add(notification("com.b", 2, 1)); g1.add(notification("com.b", 3, 2));
        groups.add(new NotificationGroup(g1, "com.b", 1));
        ArrayList g2 = new ArrayList(); g2.add(notification("com.c", 4, 1));
        groups.add(new NotificationGroup(g2, "com.c", 1));
        new CallbackTask(new WorkerThread(center, 1), groups, loose).run();
        layout(center);
        assertEquals(5, center.adapter.getItemCount());
        RecyclerView list = (RecyclerView) center.container;
        RecyclerView.ViewHolder group = list.findViewHolderForAdapterPosition(3);
        assertEquals(2, group.getItemViewType());
        group.itemView.performClick();
        layout(center);
        assertEquals(0, center.adapter.expandedGroup);
        assertEquals(7, center.adapter.getItemCount());
        assertEquals(4, list.findViewHolderForAdapterPosition(3).getItemViewType());
        assertEquals(111, list.findViewHolderForAdapterPosition(4).getItemViewType());
        assertEquals(1111, list.findViewHolderForAdapterPosition(6).getItemViewType());

        // Swiping an expanded group's child dismisses it for good: the group keeps one.
        new NotificationSwipeCallback(center.adapter).onSwiped(list.findViewHolderForAdapterPosition(4), ItemTouchHelper.START);
        assertEquals(1, center.adapter.groups.get(0).notifications.size());
        assertEquals(6, center.adapter.getItemCount());
    }
}
