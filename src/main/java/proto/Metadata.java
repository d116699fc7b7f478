package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

/** Envelope metadata; the client only ever sends it empty. */
public final class Metadata extends ProtoMessage {

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) { }

    @Override boolean readField(CodedInputStream in, int tag) { return false; }

    public static final class Builder {
        public Metadata build() { return new Metadata(); }
    }
}
