package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Command carried by a COMMAND Envelope. field 1 enum type (0 unknown, 1 ConversationCreation,
 * 2 ProjectCustomized), field 2 string content.
 */
public final class CommandMessage extends ProtoMessage {
    private int type;
    private String content = "";

    public int getTypeValue() { return type; }

    public String getContent() { return content; }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (type != 0) out.writeEnum(1, type);
        writeString(out, 2, content);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3: type = in.readEnum(); return true;
            case 2 << 3 | 2: content = in.readStringRequireUtf8(); return true;
            default: return false;
        }
    }

    public static final class Builder {
        private final CommandMessage m = new CommandMessage();
        public Builder setTypeValue(int type) { m.type = type; return this; }
        public Builder setContent(String content) { m.content = content; return this; }
        public CommandMessage build() { return m; }
    }
}
