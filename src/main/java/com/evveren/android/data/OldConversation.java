/*
 * Groups a conversation partner, its wrapper, the latest message and an unread count. equals
 * treats two conversations as the same when both have no relation user, when their relation users
 * are equal, or when those users have equal sessions. The message, the count and the wrapper play
 * no part in equality.
 */
package com.evveren.android.data;

@Deprecated
public class OldConversation {

    private RelationUserWrapper relationUserWrapper;
    private OldConversationMessage latestMessage;
    private OldRelationUser relationUser;
    private int unReadCount;

    public OldConversation() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null && OldConversation.class == obj.getClass()) {
            final OldConversation other = (OldConversation)obj;
            if (relationUser == null && other.relationUser == null) {
                return true;
            } else if (relationUser != null && other.relationUser != null) {
                if (relationUser.equals(other.relationUser)) {
                    return true;
                } else {
                    // Reached only when both users are non-null but unequal. getSession must
                    // return non-null here, or this call throws.
                    if (relationUser.getSession().equals(other.relationUser.getSession())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public OldRelationUser getRelationUser() {
        return relationUser;
    }

    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setRelationUser(OldRelationUser relationUser) {
        this.relationUser = relationUser;
        // Rebuilds the wrapper on every set, so it always wraps the current relation user. This
        // setter is the only place the wrapper is assigned.
        relationUserWrapper = new RelationUserWrapper(relationUser);
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
