package world.holla.lib.socket;

import com.google.protobuf.InvalidProtocolBufferException;

import timber.log.Timber;

import proto.Envelope;
import proto.Response;

import world.holla.lib.chat.ResponseMessage;

public class ResponseWrapper implements ResponseMessage {
  private final Response response;

  // Proto Response
  public ResponseWrapper(Response response) {
    this.response = response;
  }

  @Override public long getId() {
    return response.getId();
  }

  @Override public Envelope getMessage() {
    // Same fallback as the request side: an absent or unparsable body is logged and a newly built
    // Envelope is returned rather than thrown.
    if (response.hasBody()) {
      try {
        return Envelope.parseFrom(response.getBody().getData().toByteArray());
      } catch (InvalidProtocolBufferException exception) {
        Timber.d("Failed to parse Envelope from response body");
        return Envelope.newBuilder().build();
      }
    }
    return Envelope.newBuilder().build();
  }

  @Override public int getStatusCode() {
    return response.getStatus();
  }
}
