/*
 * Stand-in hook: where the backend stand-in hands JPush custom messages. A test wires it to the
 * JPush stand-in (which calls PushMessageHandler.onMessageReceived with CustomMessage.extra = extraJson).
 */
package stubs.backend;

public interface PushSink {
    /**
     * @param registrationId the JPush registration id the user sent with Account/setPushKitToken
     * @param extraJson      {"type":"10","data":"<json string>","notification":"{\"title\":..,\"content\":..}"}
     *                       (all values strings, as the app reads CustomMessage.extra as a string map)
     */
    void deliver(String registrationId, String extraJson);
}
