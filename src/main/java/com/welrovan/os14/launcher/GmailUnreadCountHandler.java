package com.welrovan.os14.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. Message 2015 reads getGmailUnreadCount and sends the result to
 * mHandler in arg1.
 */
final class GmailUnreadCountHandler extends Handler {

    final Launcher launcher;

    public GmailUnreadCountHandler(Launcher launcher, Looper looper) {
        super(looper);
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 2015) {
            // Dropping pending 2015 messages first leaves only the newest count queued.
            this.launcher.mHandler.removeMessages(2015);
            Message obtainMessage = this.launcher.mHandler.obtainMessage(2015);
            obtainMessage.arg1 = Launcher.getGmailUnreadCount(this.launcher);
            this.launcher.mHandler.sendMessage(obtainMessage);
        }
    }
}
