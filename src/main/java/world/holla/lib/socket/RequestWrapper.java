package world.holla.lib.socket;

import com.google.protobuf.InvalidProtocolBufferException;

import timber.log.Timber;

import proto.Envelope;
import proto.Request;

import world.holla.lib.chat.RequestMessage;

public class RequestWrapper implements RequestMessage {
  private final Request request;

  // Proto Request
  public RequestWrapper(Request request) {
    this.request = request;
  }

  @Override public long getId() {
    return request.getId();
  }

  @Override public Envelope getMessage() {
    // A missing body or one that fails to parse is logged and replaced by a newly built Envelope
    // instead of throwing.
    if (request.hasBody()) {
      try {
        return Envelope.parseFrom(request.getBody().getData().toByteArray());
      } catch (InvalidProtocolBufferException exception) {
        Timber.d("Failed to parse Envelope from request body");
        return Envelope.newBuilder().build();
      }
    }
    return Envelope.newBuilder().build();
  }
}
