package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * What a socket Request/Response body carries. Fields: 1 enum type, 2 Metadata metadata,
 * 3 JsonBody body (DATA), 4 MessageFields fields (conversation messages), 5 CommandMessage json
 * (COMMAND), 6 int64 timestamp (ms, the sender's sync mark).
 */
public final class Envelope extends ProtoMessage {

    public enum Type {
        DATA(0), PRIVATE_CONVERSATION(1), GROUP_CONVERSATION(2), COMMAND(3);

        private final int number;

        Type(int number) { this.number = number; }

        public int getNumber() { return number; }

        static Type forNumber(int number) {
            for (Type type : values()) if (type.number == number) return type;
            return DATA;
        }
    }

    private Type type = Type.DATA;
    private Metadata metadata;
    private JsonBody body;
    private MessageFields fields;
    private CommandMessage json;
    private long timestamp;

    public Type getType() { return type; }
    public Metadata getMetadata() { return metadata != null ? metadata : new Metadata(); }
    public JsonBody getBody() { return body != null ? body : new JsonBody(); }
    public MessageFields getFields() { return fields != null ? fields : new MessageFields(); }
    public CommandMessage getJson() { return json != null ? json : new CommandMessage(); }
    public long getTimestamp() { return timestamp; }

    public static Builder newBuilder() { return new Builder(); }

    public static Envelope parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return parse(new Envelope(), bytes);
    }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (type.getNumber() != 0) out.writeEnum(1, type.getNumber());
        writeMessage(out, 2, metadata);
        writeMessage(out, 3, body);
        writeMessage(out, 4, fields);
        writeMessage(out, 5, json);
        if (timestamp != 0) out.writeInt64(6, timestamp);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3: type = Type.forNumber(in.readEnum()); return true;
            case 2 << 3 | 2: metadata = parse(new Metadata(), in.readByteArray()); return true;
            case 3 << 3 | 2: body = parse(new JsonBody(), in.readByteArray()); return true;
            case 4 << 3 | 2: fields = parse(new MessageFields(), in.readByteArray()); return true;
            case 5 << 3 | 2: json = parse(new CommandMessage(), in.readByteArray()); return true;
            case 6 << 3: timestamp = in.readInt64(); return true;
            default: return false;
        }
    }

    @Override public String toString() {
        return "Envelope{type=" + type + ", timestamp=" + timestamp + ", fields=" + fields + '}';
    }

    public static final class Builder {
        private final Envelope m = new Envelope();
        public Builder setType(Type v) { m.type = v; return this; }
        public Builder setMetadata(Metadata v) { m.metadata = v; return this; }
        public Builder setBody(JsonBody v) { m.body = v; return this; }
        public Builder setFields(MessageFields v) { m.fields = v; return this; }
        public Builder setJson(CommandMessage v) { m.json = v; return this; }
        public Builder setTimestamp(long v) { m.timestamp = v; return this; }
        public Envelope build() { return m; }
    }
}
