package app.iconedit;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrovan.os14.launcher.R;

/** A settings page for a background service: serviceIntent starts it; the page shows whether it runs. */
public class ServiceFragment extends Fragment {

    public Intent serviceIntent;

    /** Shows the service as running, or (stopped) as startable. */
    public void updateState(boolean stopped) {
        if (getView() instanceof TextView) {
            ((TextView) getView()).setText(stopped ? R.string.service_stopped : R.string.service_running);
        }
    }
}
