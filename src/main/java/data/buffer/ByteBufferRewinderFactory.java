/*
 * Lets Glide rewind ByteBuffer data: it reports ByteBuffer as its data class and wraps each buffer
 * passed to build in a new ByteBufferRewinder.
 */
package data.buffer;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object obj) {
        // A non-ByteBuffer argument makes this cast throw ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return new ByteBufferRewinder(byteBuffer);
    }
}
