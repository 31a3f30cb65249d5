package com.welrovan.os14.launcher;

/** Mode 1: the purchase's loading indicator is taken down (posted by FolderRemoveOrPrimeTask). */
final class FolderIcon$5 implements Runnable {

    final Object owner;
    final int mode;

    FolderIcon$5(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        ABCPrimeFeaturesPrefActivity.hideLoading((ABCPrimeFeaturesPrefActivity) ((Folder$1) owner).owner);
    }
}
