package r0;

import androidx.lifecycle.ViewModel;

public class ColorsViewModel extends ViewModel {
}
