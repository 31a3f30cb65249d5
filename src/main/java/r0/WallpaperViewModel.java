package r0;

import androidx.lifecycle.ViewModel;

public class WallpaperViewModel extends ViewModel {
}
