package world.holla.lib.socket.resource;

import java.util.List;

/**
 * Body of PUT /socket/v1/messages/command: {"content": ..., "recipient_ids": [...]}.
 */
public interface CommandResource {

    interface PutCommand {

        class Command {
            private String content;
            private List<String> recipientIds;

            public String getContent() {
                return content;
            }

            public List<String> getRecipientIds() {
                return recipientIds;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setRecipientIds(List<String> recipientIds) {
                this.recipientIds = recipientIds;
            }

            @Override
            public String toString() {
                return "Command{content='" + content + "', recipientIds=" + recipientIds + '}';
            }
        }
    }
}
