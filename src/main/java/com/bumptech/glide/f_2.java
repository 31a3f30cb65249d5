package com.bumptech.glide;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/** App helpers (kept under their short name). */
public class f_2 {
    /** On API 24 and 25 a toast whose window went away throws; this makes its handler drop that. */
    public static void t(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        // The toast's window is gone; nothing to show.
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            e_2.j(e);
        }
    }
}
