package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the IM socket's wire messages (the app's own protobuf messages, see WireMessage), written
 * by hand on protobuf's CodedOutputStream/CodedInputStream. Unknown fields are skipped on parse.
 */
public abstract class ProtoMessage {

    abstract void writeTo(CodedOutputStream out) throws IOException;

    /** Reads one field; returns false when the tag is not a field of this message. */
    abstract boolean readField(CodedInputStream in, int tag) throws IOException;

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeTo(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends ProtoMessage> T parse(T message, byte[] bytes) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        try {
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (!message.readField(in, tag)) {
                    in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return message;
    }

    static void writeString(CodedOutputStream out, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) out.writeString(field, value);
    }

    static void writeMessage(CodedOutputStream out, int field, ProtoMessage value) throws IOException {
        if (value != null) out.writeByteArray(field, value.toByteArray());
    }
}
