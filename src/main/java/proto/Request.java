package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A socket request, either side may send one. Fields: 1 int64 id, 2 string verb (GET/PUT),
 * 3 string path, 4 repeated string headers ("key:value"), 5 Body body.
 */
public final class Request extends ProtoMessage {
    private long id;
    private String verb = "";
    private String path = "";
    private List<String> headers = new ArrayList<>();
    private Body body;

    public long getId() { return id; }
    public String getVerb() { return verb; }
    public String getPath() { return path; }
    public List<String> getHeadersList() { return headers; }
    public boolean hasBody() { return body != null; }
    public Body getBody() { return body != null ? body : new Body(); }

    public static Builder newBuilder() { return new Builder(); }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        if (id != 0) out.writeInt64(1, id);
        writeString(out, 2, verb);
        writeString(out, 3, path);
        for (String header : headers) out.writeString(4, header);
        writeMessage(out, 5, body);
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3: id = in.readInt64(); return true;
            case 2 << 3 | 2: verb = in.readStringRequireUtf8(); return true;
            case 3 << 3 | 2: path = in.readStringRequireUtf8(); return true;
            case 4 << 3 | 2: headers.add(in.readStringRequireUtf8()); return true;
            case 5 << 3 | 2: body = parse(new Body(), in.readByteArray()); return true;
            default: return false;
        }
    }

    public static final class Builder {
        private final Request m = new Request();
        public Builder setId(long v) { m.id = v; return this; }
        public Builder setVerb(String v) { m.verb = v; return this; }
        public Builder setPath(String v) { m.path = v; return this; }
        public Builder addAllHeaders(Iterable<String> v) { for (String s : v) m.headers.add(s); return this; }
        public Builder setBody(Body.Builder v) { m.body = v.build(); return this; }
        public Request build() { return m; }
    }
}
