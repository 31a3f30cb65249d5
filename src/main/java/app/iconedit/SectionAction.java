/*
 * Consumer applied to each section controller. Kind 0 calls release, and every other kind leaves
 * the controller untouched.
 */
package app.iconedit;

import java.util.function.Consumer;

import sections.ViewModelStoreModel;

/** An action run on each section controller; kind 0 releases it. */
public final class SectionAction implements Consumer<ViewModelStoreModel> {
    public final int kind;

    public SectionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(ViewModelStoreModel controller) {
        switch (kind) {
            case 0:
                controller.release();
                break;
        }
    }
}
