/*
 * A holder with one field, termsView, which is set at construction and never reassigned.
 */
package com.welrovan.os14.launcher;

/** Carries the terms view whose launcher AnalyticsAdInitTask (action 0) starts the analytics for. */
final class LoadingTermsViewRef {

    final LauncherLoadingTermsView termsView;

    LoadingTermsViewRef(LauncherLoadingTermsView view) {
        this.termsView = view;
    }
}
