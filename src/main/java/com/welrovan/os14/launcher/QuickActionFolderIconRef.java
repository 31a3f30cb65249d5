/*
 * A holder whose single view is set at construction.
 */
package com.welrovan.os14.launcher;

import android.view.View;

/** Carries the folder icon a quick-action popup was opened on. */
final class QuickActionFolderIconRef {

    final View view;

    QuickActionFolderIconRef(View view) {
        this.view = view;
    }
}
