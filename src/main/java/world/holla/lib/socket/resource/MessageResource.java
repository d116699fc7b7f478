/*
 * Defines data holders for message payloads: PutPrivateMessage.Message carries a message's
 * content, extras, id and type; GetMessages.ResponseBody wraps a list of top-level Message records
 * with count and hasNext; and Message holds a full message with conversation, sender and timestamp
 * fields. The @JsonProperty annotations map the JSON key id onto messageId in both message classes
 * for Jackson. Message sorts newest createdAt first.
 */
package world.holla.lib.socket.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.MessageType;

public interface MessageResource {

    interface PutPrivateMessage {

        /**
         * Distinct from the top-level Message; GetMessages.ResponseBody resolves the simple name
         * Message to the top-level class, not this one.
         */
        public class Message {


            private String content;       // メッセージ本文
            private String extras;        // 拡張用

            @JsonProperty("id")
            private String messageId;     // メッセージの固有ID
            /**
             * Package-private unlike its neighbours, but still read and written through getType
             * and setType.
             */
            MessageType type;

            public String getContent() {
                return content;
            }

            public String getExtras() {
                return extras;
            }

            public String getMessageId() {
                return messageId;
            }

            public MessageType getType() {
                return type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setType(MessageType type) {
                this.type = type;
            }


            @Override
            public String toString() {
                return "Message{" +
                        "messageId='" + messageId + '\'' +
                        ", content='" + content + '\'' +
                        ", extras='" + extras + '\'' +
                        ", type=" + type +
                        '}';
            }
        }

    }



    interface GetMessages {

        /**
         * Fields keep the defaults 0, null and false until set, so getData can return null.
         */
        class ResponseBody {
            private int count;
            private List<Message> data;
            private boolean hasNext;

            public int getCount() {
                return this.count;
            }

            public List<Message> getData() {
                return this.data;
            }

            public boolean isHasNext() {
                return this.hasNext;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<Message> data) {
                this.data = data;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            public String toString() {
                return "ResponseBody{count=" + this.count + ", hasNext=" + this.hasNext + ", data=" + this.data + '}';
            }
        }


    }

    /**
     * Fields are package-private; senderUid and type are declared below the setters but belong to
     * the same bean.
     */
    public class Message implements Comparable<Message> {

        String content;
        String conversationId;
        Date createdAt;
        String currentUid;
        String extras;
        /**
         * As a primitive long this reads 0 when never set, whereas the String and Date fields read
         * null.
         */
        long localConversationId;

        @JsonProperty("id")
        String messageId;
        public String getContent() {
            return this.content;
        }

        public String getConversationId() {
            return this.conversationId;
        }

        public Date getCreatedAt() {
            return this.createdAt;
        }

        public String getCurrentUid() {
            return this.currentUid;
        }

        public String getExtras() {
            return this.extras;
        }

        public long getLocalConversationId() {
            return this.localConversationId;
        }

        public String getMessageId() {
            return this.messageId;
        }

        public String getSenderUid() {
            return this.senderUid;
        }

        public MessageType getType() {
            return this.type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
        }

        public void setCurrentUid(String currentUid) {
            this.currentUid = currentUid;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public void setLocalConversationId(long localConversationId) {
            this.localConversationId = localConversationId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setSenderUid(String senderUid) {
            this.senderUid = senderUid;
        }

        public void setType(MessageType type) {
            this.type = type;
        }

        String senderUid;

        MessageType type;



        @Override
        public int compareTo(Message o) {
            // The other message's date is compared to this one, so a later this yields a negative
            // value and sorts first: this at 10:05 against o at 10:00 gives a negative result,
            // putting this ahead. A null createdAt on this or on o makes the call throw
            // NullPointerException, so both must be set before sorting.
            return o.createdAt.compareTo(this.createdAt);
        }
    }


}
