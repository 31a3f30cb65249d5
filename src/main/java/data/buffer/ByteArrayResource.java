/*
 * Wraps a non-null byte array as a Glide resource. Its size is the array length, and get returns
 * that same array.
 */
package data.buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // Rejects null at construction, so getSize and get never meet a null array later.
        Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return this.bytes;
    }

    /**
     * Nothing is released here; the array simply stays with whoever still holds it.
     */
    @Override
    public final void recycle() {
    }
}
