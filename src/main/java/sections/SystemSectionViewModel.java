/*
 * Holds one observable value, the themed-icon data, in a ViewModel so it outlives configuration
 * changes of the activity.
 */
package sections;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.customization.model.decorator.IconMarkBean;

/** Activity-scoped state of the system sections; holds the themed-icon data loaded online. */
public class SystemSectionViewModel extends ViewModel {
    public final MutableLiveData<IconMarkBean> themedIcon = new MutableLiveData<>();
}
