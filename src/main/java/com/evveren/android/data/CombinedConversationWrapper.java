/*
 * Combines an old-style and a new-style ConversationWrapper into one conversation list entry that
 * can be passed as an Android Parcelable. Most queries and actions go to the wrapper chosen by
 * getConversationWrapper, which is the new one when present and the old one otherwise. The latest
 * message is picked once from both wrappers and cached in mLatestMessage, and setLatestMessage
 * only lets a newer message replace it. getSessionKey joins both session strings into one key that
 * does not depend on which wrapper holds which session.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.evveren.android.R;

public class CombinedConversationWrapper implements Parcelable {

    private ConversationWrapper mOldConversationWrapper;
    private ConversationWrapper mNewConversationWrapper;
    /**
     * Lazily filled by getLatestMessage and then reused; clearing the wrappers' messages does not
     * reset it.
     */
    private OldConversationMessage mLatestMessage;
    /**
     * Set only through setUnreadCount; it is not computed from the wrappers.
     */
    private int mUnreadCount;
    private boolean needSwipeAnim;
    private boolean supportVoice;

    public static final Creator<CombinedConversationWrapper> CREATOR = new Creator<CombinedConversationWrapper>() {
        @Override
        public CombinedConversationWrapper createFromParcel(Parcel source) {
            return new CombinedConversationWrapper(source);
        }

        @Override
        public CombinedConversationWrapper[] newArray(int size) {
            return new CombinedConversationWrapper[size];
        }
    };

    public CombinedConversationWrapper(ConversationWrapper oldConversationWrapper, ConversationWrapper newConversationWrapper) {
        mOldConversationWrapper = oldConversationWrapper;
        mNewConversationWrapper = newConversationWrapper;
    }

    public boolean canReplyMessage(OldUser currentUser) {
        return getConversationWrapper().canReplyMessage(currentUser);
    }

    public boolean canSendMessage(OldUser currentUser) {
        return getConversationWrapper().canSendMessage(currentUser);
    }

    public boolean canSendVideoCall(OldUser currentUser) {
        return getConversationWrapper().canSendVideoCall(currentUser);
    }

    public void cleanLatestMessage() {
        if (hasNewConversationWrapper()) {
            mNewConversationWrapper.cleanLatestMessage();
        }
        if (hasOldConversationWrapper()) {
            mOldConversationWrapper.cleanLatestMessage();
        }
    }

    public boolean enableIM(){
        // Checks only the new wrapper's conversation, so an entry with just an old wrapper always
        // yields false.
        return getConversation()!=null&&getConversation().getUser()!=null&&getConversation().getUser().enableNewIm();
    }

    public Conversation getConversation() {
        if (hasNewConversationWrapper()) {
            return mNewConversationWrapper.getConversation();
        }
        return null;
    }

    public long getConversationLastDeletedAt() {
        // Result example: if the wrapper reports 100 and the latest message was created at 250,
        // this returns 250, the larger of the two.
        long lastDeletedAt = getConversationWrapper().getConversationLastDeletedAt();
        OldConversationMessage latestMessage = getLatestMessage();
        if (latestMessage != null) {
            lastDeletedAt = Math.max(latestMessage.getCreateAt(), lastDeletedAt);
        }
        return lastDeletedAt;
    }

    /**
     * Returns null when neither wrapper is set, and the delegating methods then throw
     * NullPointerException.
     */
    public ConversationWrapper getConversationWrapper() {
        if (hasNewConversationWrapper()) {
            return mNewConversationWrapper;
        }
        return mOldConversationWrapper;
    }

    public long getCurrentUserId() {
        return getConversationWrapper().getCurrentUserId();
    }

    public OldConversationMessage getLatestMessage() {
        // Only a null cache triggers the recomputation, so a conversation with no message in
        // either wrapper is looked up again on each call.
        if (mLatestMessage == null) {
            OldConversationMessage latestOldMessage = hasOldConversationWrapper() ? mOldConversationWrapper.getLatestMessage() : null;
            OldConversationMessage latestMessage = hasNewConversationWrapper() ? mNewConversationWrapper.getLatestMessage() : null;
            if (latestOldMessage != null && latestMessage != null) {
                // Uses >= so that, when both messages have the same creation time, the new
                // wrapper's message wins.
                mLatestMessage = latestMessage.getCreateAt() >= latestOldMessage.getCreateAt() ? latestMessage : latestOldMessage;
            } else if (latestOldMessage != null) {
                mLatestMessage = latestOldMessage;
            } else if (latestMessage != null) {
                mLatestMessage = latestMessage;
            } else {
                mLatestMessage = null;
            }
        }
        return mLatestMessage;
    }

    public int getMuteIcon() {
        // drawable resource of the muted indicator, none when not muted
        return isNotificationMuted() ? R.drawable.ic_conversation_muted : 0;
    }

    public String getNewConversationSession() {
        if (mNewConversationWrapper != null) {
            return mNewConversationWrapper.getConversationSession();
        }
        return null;
    }

    public String getOldConversationSession() {
        if (mOldConversationWrapper != null) {
            return mOldConversationWrapper.getConversationSession();
        }
        return null;
    }

    public OldRelationUser getOldRelationUser() {
        OldRelationUser result = null;
        if (hasOldConversationWrapper()) {
            result = mOldConversationWrapper.getOldRelationUser();
        }
        return result;
    }

    public RelationUserWrapper getRelationUser() {
        return getConversationWrapper().getRelationUser();
    }

    public String getSessionKey() {
        // Null sessions become "", and the smaller string in lexical order comes first: new "b"
        // with old "a" gives "ab", and new "a" with old "b" also gives "ab".
        String oldSession = getOldConversationSession();
        String sessionId = getNewConversationSession();
        sessionId = sessionId == null ? "" : sessionId;
        oldSession = oldSession == null ? "" : oldSession;
        String newSessionKey = sessionId + oldSession;
        boolean useOldSession = sessionId.compareTo(oldSession) > 0;
        if (useOldSession) {
            newSessionKey = oldSession + sessionId;
        } else {
            newSessionKey = sessionId + oldSession;
        }
        return newSessionKey;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public boolean hasNewConversationWrapper() {
        return mNewConversationWrapper != null;
    }

    public boolean hasOldConversationWrapper() {
        return mOldConversationWrapper != null;
    }

    /**
     * True only when the new wrapper's conversation user reports isChaChaTeam; any missing link in
     * the chain gives false.
     */
    public boolean isHollaTeam() {
        boolean result = false;
        if (mNewConversationWrapper != null && mNewConversationWrapper.getConversation() != null && mNewConversationWrapper.getConversation().getUser() != null) {
            result = mNewConversationWrapper.getConversation().getUser().isChaChaTeam();
        }
        return result;
    }

    public boolean isNeedSwipeAnim() {
        return needSwipeAnim;
    }

    public boolean isNotificationMuted() {
        return getConversationWrapper().isNotificationMuted();
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }

    public void muteNotification(boolean mute) {
        getConversationWrapper().muteNotification(mute);
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        // Forwards to setLastReadAt on the wrapper chosen by getConversationWrapper.
        getConversationWrapper().setLastReadAt(lastDeletedAt);
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        // Calls getLatestMessage first so that the cache is filled before the comparison.
        OldConversationMessage localLatestMessage = getLatestMessage();
        // Only a strictly newer createAt replaces the cache. A null argument is stored when the
        // cache is empty, but it throws NullPointerException when the cache is filled.
        if (localLatestMessage == null || localLatestMessage.getCreateAt() < latestMessage.getCreateAt()) {
            mLatestMessage = latestMessage;
        }
    }

    public void setNeedSwipeAnim(boolean needSwipeAnim) {
        this.needSwipeAnim = needSwipeAnim;
    }

    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "CombinedConversationWrapper{" +
                "mOldConversationWrapper=" + mOldConversationWrapper +
                ", mNewConversationWrapper=" + mNewConversationWrapper +
                ", mLatestMessage=" + mLatestMessage +
                ", mUnreadCount=" + mUnreadCount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two wrappers, the cached latest message and the unread count are written, so
        // needSwipeAnim and supportVoice come back false after unparceling. The write order must
        // match the read order in the Parcel constructor.
        dest.writeParcelable(this.mOldConversationWrapper, flags);
        dest.writeParcelable(this.mNewConversationWrapper, flags);
        dest.writeParcelable(this.mLatestMessage, flags);
        dest.writeInt(this.mUnreadCount);
    }

    protected CombinedConversationWrapper(Parcel in) {
        this.mOldConversationWrapper = in.readParcelable(ConversationWrapper.class.getClassLoader());
        this.mNewConversationWrapper = in.readParcelable(ConversationWrapper.class.getClassLoader());
        // A null cached message written above comes back as null, and getLatestMessage then
        // recomputes it.
        this.mLatestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        this.mUnreadCount = in.readInt();
    }

}
