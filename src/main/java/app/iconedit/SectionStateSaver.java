/*
 * Consumer that, for kind 0, has each controller write its instance state into the single bundle
 * given at construction; other kinds do nothing.
 */
package app.iconedit;

import android.os.Bundle;

import java.util.function.Consumer;

import sections.ViewModelStoreModel;

/** Writes each section controller's state into the bundle (kind 0). */
public final class SectionStateSaver implements Consumer<ViewModelStoreModel> {
    public final Bundle bundle;
    public final int kind;

    public SectionStateSaver(Bundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void accept(ViewModelStoreModel controller) {
        switch (kind) {
            case 0:
                controller.onSaveInstanceState(bundle);
                break;
        }
    }
}
