/*
 * Encodes outgoing messages as protobuf WireMessage frames and wraps incoming bytes, handing both
 * back as ProtoSocketMessage behind the MessageCodec interface. createMessage builds a REQUEST
 * frame from an id, verb, path, headers and body; createRequest builds a RESPONSE frame from an
 * id, status, headers, body and message text. Empty strings, absent bodies and null header lists
 * leave the matching proto field unset.
 */
package world.holla.lib.socket;

import com.google.common.base.Optional;

import java.util.List;

import proto.WireMessage;
import proto.Request;
import proto.Response;

import world.holla.lib.exception.WrappedException;
import world.holla.lib.chat.MessageCodec;
import world.holla.lib.chat.ServerMessage;
import world.holla.lib.util.StringUtils;

public class WireMessageFactory implements MessageCodec {
  /**
   * Decoding is done entirely by the ProtoSocketMessage byte-array constructor.
   */
  @Override public ServerMessage parse(byte[] bytes) throws WrappedException {
    return new ProtoSocketMessage(bytes);
  }

  @Override public ServerMessage createMessage(long id, String conversationId,
                                               String identification,
                                               List<String> sessionIdentifications,
                                               Optional<byte[]> body) {
    // Only the id is always set; for example, an empty conversationId leaves verb at its proto
    // default.
    Request.Builder request = Request.newBuilder().setId(id);

    // conversationId
    if (StringUtils.isNotEmpty(conversationId)) request.setVerb(conversationId);

    // identification
    if (StringUtils.isNotEmpty(identification)) request.setPath(identification);

    // body
    if (body.isPresent()) {
      // ByteString.copyFrom copies the array, so later changes to the caller's bytes do not alter
      // this request.
      request.setBody(proto.Body.newBuilder()
          .setData(com.google.protobuf.ByteString.copyFrom(body.get())));
    }

    // sessionIdentifications
    if (sessionIdentifications != null) {
      // A null list adds no headers, and so does an empty one.
      request.addAllHeaders(sessionIdentifications);
    }

    // setRequest takes the builder and builds it here, so every request field must already be set
    // above.
    WireMessage envelope = WireMessage.newBuilder()
        .setType(WireMessage.Type.REQUEST)
        .setRequest(request)
        .build();

    return new ProtoSocketMessage(envelope);
  }

  /**
   * Answers requestId with a RESPONSE frame; statusCode is always written, and conversationId goes
   * into the response message field only when non-empty.
   */
  @Override public ServerMessage createRequest(long requestId, int statusCode, String conversationId,
                                               List<String> sessionIdentifications,
                                               Optional<byte[]> body) {
    Response.Builder response = Response.newBuilder()
                            .setId(requestId)
            .setStatus(statusCode);

    // body
    if (body.isPresent()) {
      response.setBody(proto.Body.newBuilder()
          .setData(com.google.protobuf.ByteString.copyFrom(body.get())));
    }

    // sessionIdentifications
    if (sessionIdentifications != null) {
      response.addAllHeaders(sessionIdentifications);
    }

    // conversationId
    if (StringUtils.isNotEmpty(conversationId)) response.setMessage(conversationId);

    // The type and the payload setter must match, as REQUEST with setRequest does above.
    WireMessage envelope = WireMessage.newBuilder()
        .setType(WireMessage.Type.RESPONSE)
        .setResponse(response)
        .build();

    return new ProtoSocketMessage(envelope);
  }
}
