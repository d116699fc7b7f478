package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * One websocket binary frame of the IM socket. Fields: oneof message { 1 Request request;
 * 2 Response response; }, 3 enum type (0 REQUEST, 1 RESPONSE).
 */
public final class WireMessage extends ProtoMessage {

    public enum Type { REQUEST, RESPONSE }

    public enum MessageCase {
        MESSAGE_NOT_SET(0), REQUEST(1), RESPONSE(2);

        private final int number;

        MessageCase(int number) { this.number = number; }

        public int getNumber() { return number; }
    }

    private Type type = Type.REQUEST;
    private Request request;
    private Response response;

    public Type getType() { return type; }
    public MessageCase getMessageCase() {
        return request != null ? MessageCase.REQUEST : response != null ? MessageCase.RESPONSE : MessageCase.MESSAGE_NOT_SET;
    }
    public boolean hasRequest() { return request != null; }
    public Request getRequest() { return request != null ? request : new Request(); }
    public boolean hasResponse() { return response != null; }
    public Response getResponse() { return response != null ? response : new Response(); }

    public static Builder newBuilder() { return new Builder(); }

    public static WireMessage parse(byte[] bytes) throws InvalidProtocolBufferException {
        return parse(new WireMessage(), bytes);
    }

    @Override void writeTo(CodedOutputStream out) throws IOException {
        writeMessage(out, 1, request);
        writeMessage(out, 2, response);
        if (type != Type.REQUEST) out.writeEnum(3, type.ordinal());
    }

    @Override boolean readField(CodedInputStream in, int tag) throws IOException {
        switch (tag) {
            case 1 << 3 | 2: request = parse(new Request(), in.readByteArray()); response = null; return true;
            case 2 << 3 | 2: response = parse(new Response(), in.readByteArray()); request = null; return true;
            case 3 << 3: type = in.readEnum() == 1 ? Type.RESPONSE : Type.REQUEST; return true;
            default: return false;
        }
    }

    public static final class Builder {
        private final WireMessage m = new WireMessage();
        public Builder setType(Type v) { m.type = v; return this; }
        public Builder setRequest(Request.Builder v) { m.request = v.build(); m.response = null; return this; }
        public Builder setResponse(Response.Builder v) { m.response = v.build(); m.request = null; return this; }
        public WireMessage build() { return m; }
    }
}
