package com.welrovan.os14.launcher;

/** Carries the Folder whose overlay MultiActionRunnable (action 0) removes once it has closed. */
final class Folder$6 {

    final Folder this$0;

    Folder$6(Folder folder) {
        this.this$0 = folder;
    }
}
