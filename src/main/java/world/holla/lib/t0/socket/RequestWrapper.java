package world.holla.lib.t0.socket;

import e.j.e.m;

import k.a.a_2;

import l.a.a.a.a.j_2;
import l.a.a.a.a.n;

import world.holla.lib.chat.RequestMessage;

public class RequestWrapper implements RequestMessage {
  private final n request;

  // Proto Request
  public RequestWrapper(n request) {
    this.request = request;
  }

  @Override public long getId() {
    return request.n();
  }

  @Override public j_2 getMessage() {
    // A missing body or one that fails to parse is logged and replaced by a newly built j_2
    // instead of throwing.
    if (request.q()) {
      try {
        return j_2.a(request.l().l().f());
      } catch (m exception) {
        a_2.d("Failed to parse Envelope from request body");
        return j_2.s().T();
      }
    }
    return j_2.s().T();
  }
}
