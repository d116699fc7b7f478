/*
 * Defines data holders for conversation payloads: GetConversations.ResponseBody wraps a list of
 * Conversation records with a count and a hasNext flag, and Conversation holds one conversation's
 * fields. Both are plain mutable beans filled through setters. Conversation orders by updatedAt
 * descending, so sorting a list puts the most recently updated first.
 */
package world.holla.lib.socket.resource;

import com.google.common.primitives.Ints;

import java.util.List;

import world.holla.lib.model.type.ConversationType;

public interface ConversationResource {

    interface GetConversations {

        /**
         * Fields stay at their defaults of 0, null and false until set, so getData can return
         * null.
         */
        class ResponseBody {
            private int count;
            private List<Conversation> data;
            private boolean hasNext;

            public int getCount() {
                return this.count;
            }

            public List<Conversation> getData() {
                return this.data;
            }

            public boolean isHasNext() {
                return this.hasNext;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<Conversation> data) {
                this.data = data;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            /**
             * data prints through the list's own toString, so each Conversation appears with its
             * full field dump.
             */
            public String toString() {
                return "ResponseBody{count=" + this.count + ", hasNext=" + this.hasNext + ", data=" + this.data + '}';
            }
        }
    }

    /**
     * Nested in an interface, so it is implicitly static and public and can be built without an
     * outer instance.
     */
    public class Conversation implements Comparable<Conversation> {

        private String conversationId;
        private long createdAt;
        private long lastReadAt;
        private String latestMessageId;
        private ConversationType type;
        private int unread;
        private long updatedAt;
        /**
         * Only the reference is stored, so setUsers and getUsers share the caller's list.
         */
        private List<String> users;

        public String getConversationId() {
            return conversationId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getLastReadAt() {
            return lastReadAt;
        }

        public String getLatestMessageId() {
            return latestMessageId;
        }

        public ConversationType getType() {
            return type;
        }

        public int getUnread() {
            return unread;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public List<String> getUsers() {
            return users;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setLastReadAt(long lastReadAt) {
            this.lastReadAt = lastReadAt;
        }

        public void setLatestMessageId(String latestMessageId) {
            this.latestMessageId = latestMessageId;
        }

        public void setType(ConversationType type) {
            this.type = type;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }

        @Override
        public String toString() {
            return "Conversation{" +
                    "conversationId='" + conversationId + '\'' +
                    ", type=" + type +
                    ", lastReadAt=" + lastReadAt +
                    ", unread=" + unread +
                    ", latestMessageId=" + latestMessageId +
                    ", users=" + users +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    '}';
        }


        @Override
        public int compareTo(Conversation o) {
            // Other minus this gives descending order: with this.updatedAt 200 and o.updatedAt
            // 150, delta is -50, placing this before o. The subtraction is done in long.
            long delta = o.updatedAt - updatedAt;
            // saturatedCast clamps a delta outside int range to Integer.MIN_VALUE or MAX_VALUE, so
            // a plain narrowing cannot wrap and flip the sign.
            return Ints.saturatedCast(delta);
        }
    }
}
