package com.welrovan.os14.launcher;

import android.view.View;

/** Carries the folder icon a quick-action popup was opened on. */
final class Workspace$25 {

    final View val$view;

    Workspace$25(View view) {
        this.val$view = view;
    }
}
