package world.holla.lib.t0.socket;

import e.j.b.a.e_2;

import java.util.List;

import l.a.a.a.a.l_2;
import l.a.a.a.a.n;
import l.a.a.a.a.p;

import world.holla.lib.exception.WrappedException;
import world.holla.lib.chat.MessageCodec;
import world.holla.lib.chat.ServerMessage;
import world.holla.lib.util.StringUtils;

/**
 * Builds and parses socket messages. Every created message is a ProtoSocketMessage around one
 * envelope tagged REQUEST or RESPONSE.
 */
public class WireMessageFactory implements MessageCodec {
  @Override public ServerMessage parse(byte[] bytes) throws WrappedException {
    return new ProtoSocketMessage(bytes);
  }

  @Override public ServerMessage createMessage(long id, String conversationId,
                                               String identification,
                                               List<String> sessionIdentifications,
                                               e_2<byte[]> body) {
    // Optional fields are set only when present. Empty or null strings are skipped, and a null
    // session list leaves that field unset.
    n.a_2 request = n.u().a(id);

    // conversationId
    if (StringUtils.isNotEmpty(conversationId)) request.b(conversationId);

    // identification
    if (StringUtils.isNotEmpty(identification)) request.a(identification);

    // body
    if (body.b()) {
      request.a(l.a.a.a.a.b_2.o()
          .a(e.j.e.e_2.a(body.a())));
    }

    // sessionIdentifications
    if (sessionIdentifications != null) {
      request.a(sessionIdentifications);
    }

    l_2 envelope = l_2.r()
        .a(l_2.b_2.REQUEST)
        .a(request)
        .T();

    return new ProtoSocketMessage(envelope);
  }

  /**
   * Despite the name, this builds an envelope typed RESPONSE that carries requestId and
   * statusCode.
   */
  @Override public ServerMessage createRequest(long requestId, int statusCode, String conversationId,
                                               List<String> sessionIdentifications,
                                               e_2<byte[]> body) {
    p.a_2 response = p.u()
                            .a(requestId)
            .a(statusCode);

    // body
    if (body.b()) {
      response.a(l.a.a.a.a.b_2.o()
          .a(e.j.e.e_2.a(body.a())));
    }

    // sessionIdentifications
    if (sessionIdentifications != null) {
      response.a(sessionIdentifications);
    }

    // conversationId
    if (StringUtils.isNotEmpty(conversationId)) response.a(conversationId);

    l_2 envelope = l_2.r()
        .a(l_2.b_2.RESPONSE)
        .a(response)
        .T();

    return new ProtoSocketMessage(envelope);
  }
}
