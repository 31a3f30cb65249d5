package r0;

import androidx.lifecycle.ViewModel;

public class PreviewViewModel extends ViewModel {
}
