/*
 * A Runnable with two modes, chosen by the constructor. Mode 0 pushes freshly built group and
 * notification lists into a notification center view and refreshes its adapter. Mode 1 passes a
 * request string and a Bundle to BitmapUtils.httpGet and hands the resulting string to a
 * ResultCallback. The fields are shared across both modes, so target, value and extra change
 * meaning with what.
 */
package app.notification;

import android.os.Bundle;

import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import task.ResultCallback;

public final class CallbackTask implements Runnable {
    public final int what;
    public final Object target;
    public final Serializable value;
    public Cloneable extra;

    public CallbackTask(WorkerThread thread,
            ArrayList groups, ArrayList notifications) {
        what = 0;
        target = thread;
        value = groups;
        extra = notifications;
    }

    public CallbackTask(String request,
                        Bundle params,
                        ResultCallback callback) {
        what = 1;
        value = request;
        extra = params;
        target = callback;
    }

    @Override
    public final void run() {
        Object owner = target;
        switch (what) {
            case 0:
                WorkerThread thread = (WorkerThread) owner;
                // The center's lists are cleared and refilled in place rather than replaced.
                // expandedGroup is reset to -1 so no stale group index outlives the new data. Any
                // failure is only printed.
                try {
                    NotificationCenterView centerView = (NotificationCenterView) thread.target;
                    centerView.groupList.clear();
                    centerView.notificationList.clear();
                    centerView.groupList.addAll((ArrayList) value);
                    centerView.notificationList.addAll((ArrayList) extra);
                    centerView.groupList.size();
                    centerView.notificationList.size();
                    NotificationListAdapter adapter = centerView.adapter;
                    adapter.expandedGroup = -1;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                String result = null;

                try {
                    // A null params Bundle is replaced with an empty one, which is why extra is
                    // not final.
                    if (extra == null) {
                        extra = new Bundle();
                    }

                    result = com.bumptech.glide.BitmapUtils.httpGet(
                            (String) value,
                            (Bundle) extra);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                ((Bundle) extra).toString();

                // The callback runs on whatever thread called run. It receives null when httpGet
                // threw an IOException.
                ResultCallback callback = (ResultCallback) owner;

                if (owner != null) callback.back(result);
                break;
        }
    }
}
