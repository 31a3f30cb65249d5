/*
 * Request callback that posts the first node's IconMarkBean into viewModel.themedIcon. Upgrades
 * are handled like fresh results, and failures are only logged.
 */
package app.iconedit;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import java.util.ArrayList;

import sections.SystemSectionViewModel;

/** Hands the themed-icon data loaded online to the system section's view model. */
public final class ThemedIconCallback implements Request.Callback {
    public final SystemSectionViewModel viewModel;

    public ThemedIconCallback(SystemSectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(ArrayList<NodeBean> nodeBeans) {
        // An empty list or another resource type leaves themedIcon unchanged. postValue delivers
        // on the main thread, so this callback may run on any thread.
        if (!nodeBeans.isEmpty() && nodeBeans.get(0).getResources() instanceof IconMarkBean) {
            viewModel.themedIcon.postValue((IconMarkBean) nodeBeans.get(0).getResources());
        }
    }

    @Override
    public void onUpgrade(ArrayList<NodeBean> nodeBeans) {
        onResult(nodeBeans);
    }

    @Override
    public void onFail(Throwable t) {
        android.util.Log.w("ThemedIconCallback", "themed icons not loaded", t);
    }
}
