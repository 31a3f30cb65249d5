package r0;

import androidx.lifecycle.ViewModel;

public class ThemedIconsViewModel extends ViewModel {
}
