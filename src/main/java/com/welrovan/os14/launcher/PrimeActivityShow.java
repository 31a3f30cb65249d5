package com.welrovan.os14.launcher;

import android.app.Activity;

import billing.BillingManager;

/** The screen showing the prime offer; Folder$3 (mode 3) buys through its billing manager. */
public class PrimeActivityShow extends Activity {

    public BillingManager mBillingManager;
}
