package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a Request, matched by id. Fields: 1 int64 id, 2 int32 status (HTTP-like),
 * 3 string message, 4 repeated string headers, 5 Body body.
 */
public final class Response extends ProtoMessage {
    private long id;
    private int status;
    private String message = "";
    private List<String> headers = new ArrayList<>();
    private Body body;

    public long getId() { return id; }
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public boolean hasBody() { return body != null; }
    public Body getBody() { return body != null ? body : new Body(); }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (id != 0) out.writeInt64(1, id);
        if (status != 0) out.writeInt32(2, status);
        writeString(out, 3, message);
        for (String header : headers) out.writeString(4, header);
        writeMessage(out, 5, body);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3: id = in.readInt64(); return true;
            case 2 << 3: status = in.readInt32(); return true;
            case 3 << 3 | 2: message = in.readStringRequireUtf8(); return true;
            case 4 << 3 | 2: headers.add(in.readStringRequireUtf8()); return true;
            case 5 << 3 | 2: body = parse(new Body(), in.readByteArray()); return true;
            default: return false;
        }
    }

    public static final class Builder {
        private final Response m = new Response();
        public Builder setId(long v) { m.id = v; return this; }
        public Builder setStatus(int v) { m.status = v; return this; }
        public Builder setMessage(String v) { m.message = v; return this; }
        public Builder addAllHeaders(Iterable<String> v) { for (String s : v) m.headers.add(s); return this; }
        public Builder setBody(Body.Builder v) { m.body = v.build(); return this; }
        public Response build() { return m; }
    }
}
