/*
 * Runs one of four background jobs chosen by the tag, with the target cast to the type that job
 * expects. The jobs are clearing every grouped notification, waiting for the listener service
 * before scheduling a notification-list task, draining a WorkQueue, and uploading feedback. A
 * target of the wrong type for the tag ends the thread with ClassCastException.
 */
package app.notification;

import android.os.Build;
import android.os.Message;
import android.service.notification.StatusBarNotification;

import com.example.feedback_client.MainActivity;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;

import java.util.Iterator;

import app.blur.DispatchRunnable;
import app.scheduling.TaskScheduler;
import app.selectapps.SelectAppsController;
import app.worker.WorkItem;
import app.worker.WorkQueue;

public final class WorkerThread extends Thread {
    public final int action;
    public final Object target;

    public WorkerThread(Object target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher dispatcher = (com.welrovan.os14.draggablegridviewpager.ViewClickDispatcher) this.target;
                // The thread was built without a Runnable, so super.run() does nothing.
                super.run();
                try {
                    // Every notification in every group is cancelled through the service, by key
                    // from API 21 and by package, tag and id before that. With no service nothing
                    // is cancelled, but the groups are still cleared below.
                    Iterator it = ((ImageViewHolder) dispatcher.target).adapter.groups.iterator();
                    while (it.hasNext()) {
                        Iterator it2 = ((NotificationGroup) it.next()).notifications.iterator();
                        while (it2.hasNext()) {
                            StatusBarNotification statusBarNotification = (StatusBarNotification) it2.next();
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (ShowBadgeListenerService.myService != null) {
                                if (sdkInt >= 21) {
                                    ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getKey());
                                } else {
                                    ShowBadgeListenerService.myService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure stops the cancelling part way and is printed, and the UI updates
                    // below still run.
                    e.printStackTrace();
                }
                // The list the rows are bound from is emptied on the UI thread, just before the refresh.
                ((ImageViewHolder) dispatcher.target).adapter.handler.post(((ImageViewHolder) dispatcher.target).adapter.groups::clear);
                ((ImageViewHolder) dispatcher.target).adapter.handler.post(new DispatchRunnable(this, 7));
                return;
            }
            case 1:
                super.run();
                // The service gets one chance to connect within 5 s, and an interrupted sleep is
                // ignored; if the service is still missing, the task is never scheduled.
                if (ShowBadgeListenerService.myService == null) {
                    try {
                        sleep(5000L);
                    } catch (Exception e) {
                    }
                }
                if (ShowBadgeListenerService.myService != null) {
                    TaskScheduler.schedule(new androidx.activity.NotificationListTask(this, 7));
                    return;
                }
                return;

            case 2:
                try {
                    // The loop ends when the thread is interrupted, either by this check between
                    // items or through InterruptedException from wait.
                    while (!isInterrupted()) {
                        WorkItem item;
                        // Under the queue's lock the head of the pending list is unlinked. When
                        // the list is empty the thread waits on that lock and re-checks after each
                        // wake, so a producer has to notify the same lock after adding work.
                        synchronized (((WorkQueue) this.target).lock) {
                            while (true) {
                                SelectAppsController selectAppsController = ((WorkQueue) this.target).pending;
                                WorkItem head = (WorkItem) selectAppsController.head;
                                if (head != null) {
                                    selectAppsController.head = head.next;
                                }
                                if (head != null) {
                                    item = head;
                                    break;
                                }
                                ((WorkQueue) this.target).lock.wait();
                            }
                        }
                        // Processing runs outside the lock, so producers can add work meanwhile.
                        WorkQueue.process((WorkQueue) target, item);
                    }
                } catch (InterruptedException e) {
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                Message message = new Message();
                try {
                    // what is 100 for a successful upload and 200 for a failed one or an
                    // exception, and the items are cleared in every case, including failure.
                    if (MainActivity.upload(MainActivity.buildPayload(mainActivity.feedbackItems))) {
                        message.what = 100;
                    } else {
                        message.what = 200;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 200;
                } finally {
                    mainActivity.feedbackItems.clear();
                }
                mainActivity.handler.sendMessage(message);
                return;
        }
    }
}
