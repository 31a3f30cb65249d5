/*
 * An OK handler that holds the settings screen and two checkbox preferences. On click it checks
 * the call box, enables the SMS box when one was given, and then dismisses the dialog.
 */
package dialogs;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.welrovan.os14.launcher.LauncherSetting;

/** OK on the missed-call confirmation: the call count goes on, and the SMS count with it. */
public class ConfirmPreferenceListener implements DialogInterface.OnClickListener {

    private final LauncherSetting mSetting;
    private final CheckBoxPreference mCall;
    private final CheckBoxPreference mSms;

    public ConfirmPreferenceListener(LauncherSetting setting, CheckBoxPreference call, CheckBoxPreference sms) {
        mSetting = setting;
        mCall = call;
        mSms = sms;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mCall.setChecked(true);
        // A null SMS box is skipped, so in that case only the call box changes.
        if (mSms != null) {
            mSms.setEnabled(true);
        }
        dialog.dismiss();
    }
}
