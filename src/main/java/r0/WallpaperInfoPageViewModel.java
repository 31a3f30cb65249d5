package r0;

import androidx.lifecycle.ViewModel;

public class WallpaperInfoPageViewModel extends ViewModel {
}
