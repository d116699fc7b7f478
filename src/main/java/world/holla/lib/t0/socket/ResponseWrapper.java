package world.holla.lib.t0.socket;

import e.j.e.m;

import k.a.a_2;

import l.a.a.a.a.j_2;
import l.a.a.a.a.p;

import world.holla.lib.chat.ResponseMessage;

public class ResponseWrapper implements ResponseMessage {
  private final p response;

  // Proto Response
  public ResponseWrapper(p response) {
    this.response = response;
  }

  @Override public long getId() {
    return response.n();
  }

  @Override public j_2 getMessage() {
    // Same fallback as the request side: an absent or unparsable body is logged and a newly built
    // j_2 is returned rather than thrown.
    if (response.q()) {
      try {
        return j_2.a(response.l().l().f());
      } catch (m exception) {
        a_2.d("Failed to parse Envelope from response body");
        return j_2.s().T();
      }
    }
    return j_2.s().T();
  }

  @Override public int getStatusCode() {
    return response.p();
  }
}
