package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/** JSON payload of an Envelope. field 1 string json. */
public final class JsonBody extends ProtoMessage {
    private String json = "";

    public String getJson() { return json; }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException { writeString(out, 1, json); }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        if (tag != (1 << 3 | 2)) return false;
        json = in.readStringRequireUtf8();
        return true;
    }

    public static final class Builder {
        private final JsonBody m = new JsonBody();
        public Builder setJson(String json) { m.json = json; return this; }
        public JsonBody build() { return m; }
    }
}
