package sections;

import androidx.lifecycle.ViewModel;

/** Activity-scoped state shared by the lock-screen sections of the customization page. */
public class KeyguardSectionViewModel extends ViewModel {
}
