package r0;

import androidx.lifecycle.ViewModel;

public class BaseWallpaperViewModel extends ViewModel {
}
