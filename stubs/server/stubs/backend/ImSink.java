/*
 * Stand-in hook: where the backend stand-in hands IM commands (ProjectCustomized content, app JSON
 * such as {"type":"match_msg","data":"<OldMatch JSON>"} or a Conversation/sendCommand payload).
 * A test wires it to the IM websocket stand-in.
 */
package stubs.backend;

public interface ImSink {
    /** @param imUid recipient's im_uid; @param contentJson the command content */
    void command(String imUid, String contentJson);
}
