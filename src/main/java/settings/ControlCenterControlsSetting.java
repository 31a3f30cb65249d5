/*
 * Builds the controls page in code; its Bluetooth row shows whether the connect permission is
 * granted. A tap on the row while the permission is denied opens an explanation dialog whose
 * button starts the request. The result comes back to onRequestPermissionsResult, which refreshes
 * the row and, after a permanent refusal, offers the settings dialog.
 */
package settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.callbacks.ClickDispatcher;

import com.welrovan.os14.launcher.MultiActionDialogListener;
import com.welrovan.os14.launcher.R;

import permission.PermissionHelper;
import permrequest.PermissionRequest;

/**
 * The control centre's controls page. Its Bluetooth control needs BLUETOOTH_CONNECT: a tap asks
 * for it (MultiActionDialogListener 3), and once refused for good the app's system settings are
 * offered (MultiActionDialogListener 1). The back button closes it (ClickDispatcher 9).
 */
public class ControlCenterControlsSetting extends Activity {

    private static final String BLUETOOTH = "android.permission.BLUETOOTH_CONNECT";
    private TextView mBluetooth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        Button back = new Button(this);
        back.setId(R.id.controls_back_button);
        back.setText(R.string.controls_back);
        back.setOnClickListener(new ClickDispatcher(this, 9));
        content.addView(back);
        TextView title = new TextView(this);
        title.setText(R.string.control_center_controls_title);
        content.addView(title);
        mBluetooth = new TextView(this);
        mBluetooth.setId(R.id.controls_bluetooth);
        // Taps while the permission is held do nothing.
        mBluetooth.setOnClickListener(v -> {
            if (checkSelfPermission(BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setMessage(R.string.bluetooth_permission_message)
                        .setPositiveButton(android.R.string.ok, new MultiActionDialogListener(new PermissionRequest(this), 3)).show();
            }
        });
        content.addView(mBluetooth);
        setContentView(content);
        // Sets the row's text from the current grant once the view exists.
        updateBluetooth();
    }

    /**
     * Reads the grant afresh on each call, so the text reflects the permission as it stands at
     * that moment.
     */
    private void updateBluetooth() {
        mBluetooth.setText(checkSelfPermission(BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                ? R.string.controls_bluetooth_on : R.string.controls_bluetooth_off);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of requests with other codes are left alone.
        if (requestCode != PermissionHelper.REQUEST_CODE) {
            return;
        }
        // Refreshed whatever the outcome, so the row matches the new grant.
        updateBluetooth();
        // Refused without the system asking again: only the app's settings page can allow it now.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(BLUETOOTH)) {
            new AlertDialog.Builder(this).setMessage(R.string.bluetooth_permission_settings)
                    .setPositiveButton(android.R.string.ok, new MultiActionDialogListener(this, 1)).show();
        }
    }
}
