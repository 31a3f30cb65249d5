package data.buffer;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g;

import java.nio.ByteBuffer;

import bytes.ByteBufferRewinder;

/**
 * Factory for ByteBuffer.class; each call wraps the given buffer in a new ByteBufferRewinder.
 */
public final class ByteBufferRewinderFactory implements f_2 {

    @Override
    public final Class a() {
        return ByteBuffer.class;
    }

    @Override
    public final g b(Object obj) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return new ByteBufferRewinder(byteBuffer);
    }
}
