package com.welrovan.os14.launcher;

/** Mode 1: the purchase's loading indicator is taken down (posted by FolderRemoveOrPrimeTask). */
final class HidePrimeLoadingRunnable implements Runnable {

    final Object owner;
    final int mode;

    HidePrimeLoadingRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        ABCPrimeFeaturesPrefActivity.hideLoading((ABCPrimeFeaturesPrefActivity) ((FolderMultiCallback) owner).owner);
    }
}
