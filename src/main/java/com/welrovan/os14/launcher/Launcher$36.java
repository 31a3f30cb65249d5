package com.welrovan.os14.launcher;

/** Carries the terms view whose launcher AnalyticsAdInitTask (action 0) starts the analytics for. */
final class Launcher$36 {

    final LauncherLoadingTermsView this$0;

    Launcher$36(LauncherLoadingTermsView view) {
        this.this$0 = view;
    }
}
