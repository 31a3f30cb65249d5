/*
 * Declares the single call that assembles a list of results for an activity from its lifecycle
 * owner, the keyguard, screen and system section view models, the section hosts and callbacks, and
 * a Bundle. LazyModuleFactory supplies SectionListProvider as the implementation.
 */
package com.android.wallpaper.module;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import sections.KeyguardSectionViewModel;
import sections.ScreenSectionViewModel;
import sections.SectionActivityCallbacks;
import sections.SectionActivityHost;
import sections.SectionFragmentHost;
import sections.SystemSectionViewModel;

public interface ResultListProvider {
  /**
   * The raw ArrayList carries no element type, so callers cast what they read from it.
   */
  ArrayList buildResults(
		FragmentActivity activity,
		LifecycleOwner lifecycleOwner,
		KeyguardSectionViewModel keyguardSectionViewModel,
		ScreenSectionViewModel screenSectionViewModel,
		SystemSectionViewModel systemSectionViewModel,
		SectionActivityHost activityHost, SectionActivityCallbacks activityCallbacks,
		SectionFragmentHost fragmentHost,
		Bundle bundle);
}
