package sections;

import androidx.lifecycle.ViewModel;

/** Activity-scoped state shared by the home-screen sections of the customization page. */
public class ScreenSectionViewModel extends ViewModel {
}
