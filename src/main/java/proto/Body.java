package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/** Raw body of a socket Request/Response: the bytes of a serialized Envelope. field 1 bytes data. */
public final class Body extends ProtoMessage {
    private ByteString data = ByteString.EMPTY;

    public ByteString getData() { return data; }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (!data.isEmpty()) out.writeBytes(1, data);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        if (tag != (1 << 3 | 2)) return false;
        data = in.readBytes();
        return true;
    }


    public static final class Builder {
        private final Body m = new Body();
        public Builder setData(ByteString data) { m.data = data; return this; }
        public Body build() { return m; }
    }
}
