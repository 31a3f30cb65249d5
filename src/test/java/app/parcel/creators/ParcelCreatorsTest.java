/*
 * Checks that Parcelable creators rebuild objects from a Parcel. HotWordInfo goes through a
 * write-then-read round trip, and AndroidAppProcess is read from hand-written fields by a
 * ProcessAndWallpaperCreator; the creators' array factory is checked as well.
 */
package app.parcel.creators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.search.model.HotWordInfo;
import com.liblauncher.clean.model.AndroidAppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    /**
     * Rewinding to position 0 is needed so that the creator reads from the start and not past the
     * written data; the parcel is recycled once the copy is read.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void defaultKindReadsHotWordsInWriteOrderAndMakesArrays() {
        HotWordInfo word = new HotWordInfo();
        word.word = "sun";
        word.url = "http://127.0.0.1/sun";
        word.extra = "x";
        HotWordInfo copy = roundTrip(word, HotWordInfo.CREATOR);
        assertEquals("sun", copy.word);
        assertEquals("http://127.0.0.1/sun", copy.url);
        assertEquals("x", copy.extra);
        // A ProcessEffectCreator built with -3 must make HotWordInfo arrays.
        assertTrue(new ProcessEffectCreator(-3).newArray(2) instanceof HotWordInfo[]);
    }

    @Test
    public void subclassKindReadsTheBaseFieldsFirst() {
        Parcel parcel = Parcel.obtain();
        // The fields go in the order the kind-0 creator reads them: name, pid, a byte for
        // foreground, then uid, which is checked after a further round trip.
        parcel.writeString("com.example.mail");
        parcel.writeInt(42);
        parcel.writeByte((byte) 1);
        parcel.writeInt(10007);
        parcel.setDataPosition(0);
        AndroidAppProcess process = (AndroidAppProcess) new ProcessAndWallpaperCreator(0).createFromParcel(parcel);
        parcel.recycle();
        assertEquals("com.example.mail", process.name);
        assertEquals(42, process.pid);
        assertTrue(process.foreground);
        assertEquals(10007, roundTrip(process, AndroidAppProcess.CREATOR).uid);
    }
}
