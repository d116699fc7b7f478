/*
 * Presents one chat conversation through a single API, whether it is backed by an OldRelationUser
 * record or by a Conversation object. The constructor used decides the backing, and
 * mIsOldConversation remembers it. Every permission, session, timestamp and mute accessor branches
 * on that flag and forwards to the matching backing object, so only that object is expected to be
 * non-null. The wrapper also holds a latest message and an unread count that neither public
 * constructor sets, so they start as null and 0. It is Parcelable, and the Parcel constructor must
 * read fields in the exact order writeToParcel writes them.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrap old and new conversation
 */
public class ConversationWrapper implements Parcelable {
    private OldRelationUser mOldRelationUser;
    private Conversation mConversation;
    private OldConversationMessage mLatestMessage;
    private RelationUserWrapper mRelationUserWrapper;
    private int mUnreadCount;
    /**
     * True when backed by mOldRelationUser and false when backed by mConversation; every
     * delegating method uses it to choose which object to touch.
     */
    private boolean mIsOldConversation;

    /**
     * mOldRelationUser stays null in this mode, and the related user comes from
     * conversation.getUser(), so a null conversation throws here.
     */
    public ConversationWrapper(Conversation conversation) {
        mIsOldConversation = false;

        mConversation = conversation;
        mRelationUserWrapper = new RelationUserWrapper(mConversation.getUser());
    }

    /**
     * mConversation stays null in this mode, so getConversation returns null for a wrapper built
     * this way.
     */
    public ConversationWrapper(OldRelationUser relationUser) {
        mIsOldConversation = true;

        mOldRelationUser = relationUser;
        mRelationUserWrapper = new RelationUserWrapper(mOldRelationUser);
    }

    /**
     * Reads six values in the order writeToParcel wrote them: four parcelables, the int unread
     * count, then a byte where any non-zero value means true.
     */
    protected ConversationWrapper(Parcel in) {
        mOldRelationUser = in.readParcelable(OldRelationUser.class.getClassLoader());
        mConversation = in.readParcelable(Conversation.class.getClassLoader());
        mLatestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        mRelationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
        mUnreadCount = in.readInt();
        mIsOldConversation = in.readByte() != 0;
    }

    public static final Creator<ConversationWrapper> CREATOR = new Creator<ConversationWrapper>() {
        @Override
        public ConversationWrapper createFromParcel(Parcel in) {
            return new ConversationWrapper(in);
        }

        @Override
        public ConversationWrapper[] newArray(int size) {
            return new ConversationWrapper[size];
        }
    };

    /**
     * In old mode the current user object decides; in new mode currentUser is ignored and the
     * conversation's writable flag is returned.
     */
    public boolean canReplyMessage(OldUser currentUser) {
        return mIsOldConversation ? currentUser.canReplyMessageTo(mOldRelationUser) : mConversation.getIsWritable();
    }

    public boolean canSendMessage(OldUser currentUser) {
        // In new mode currentUser is ignored and the result is the conversation's creator flag.
        return mIsOldConversation ? currentUser.canSendMessageTo(mOldRelationUser) : mConversation.getIsCreator();
    }

    /**
     * In new mode currentUser is ignored and the result is the friend flag of the conversation's
     * user.
     */
    public boolean canSendVideoCall(OldUser currentUser) {
        return mIsOldConversation ? currentUser.isFriendWith(mOldRelationUser) : mConversation.getUser().isFriend();
    }

    /**
     * Only drops the message reference; the lastDeletedAt value written by setLatestMessage is
     * left unchanged.
     */
    public void cleanLatestMessage() {
        mLatestMessage = null;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public long getConversationLastDeletedAt() {
        return mIsOldConversation ? mOldRelationUser.getLastDeletedAt() : mConversation.getLastDeletedAt();
    }

    public String getConversationSession() {
        return mIsOldConversation ? mOldRelationUser.getSession() : mConversation.getConversationSession();
    }

    public long getCurrentUserId() {
        return mIsOldConversation ? mOldRelationUser.getCurrentUserId() : mConversation.getCurrentUserId();
    }

    /**
     * Both modes read the lastDeletedAt value, which is the same value
     * getConversationLastDeletedAt returns and setLastReadAt writes.
     */
    public long getLastReadAt() {
        return mIsOldConversation ? mOldRelationUser.getLastDeletedAt(): mConversation.getLastDeletedAt();
    }

    public OldConversationMessage getLatestMessage() {
        return mLatestMessage;
    }

    public OldRelationUser getOldRelationUser() {
        return mOldRelationUser;
    }

    public RelationUserWrapper getRelationUser() {
        return mRelationUserWrapper;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public boolean isNotificationMuted() {
        return mIsOldConversation ? mOldRelationUser.isMute() : mConversation.getIsNotificationMuted();
    }

    public boolean isOldConversation() {
        return mIsOldConversation;
    }

    public void muteNotification(boolean mute) {
        if (mIsOldConversation) {
            mOldRelationUser.setMute(mute);
        } else {
            mConversation.setIsNotificationMuted(mute);
        }
    }

    public void setLastReadAt(long lastReadAt) {
        if (mIsOldConversation) {
            mOldRelationUser.setLastDeletedAt(lastReadAt);
        } else {
            mConversation.setLastDeletedAt(lastReadAt);
        }
    }

    /**
     * Also moves the stored lastDeletedAt to the message's creation time through setLastReadAt; a
     * null message is assigned first and then throws on getCreateAt.
     */
    public void setLatestMessage(OldConversationMessage latestMessage) {
        mLatestMessage = latestMessage;

        setLastReadAt(mLatestMessage.getCreateAt());
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "ConversationWrapper{" +
                "mOldRelationUser=" + mOldRelationUser +
                ", mConversation=" + mConversation +
                ", mLatestMessage=" + mLatestMessage +
                ", mRelationUserWrapper=" + mRelationUserWrapper +
                ", mUnreadCount=" + mUnreadCount +
                ", mIsOldConversation=" + mIsOldConversation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mOldRelationUser, flags);
        dest.writeParcelable(mConversation, flags);
        dest.writeParcelable(mLatestMessage, flags);
        dest.writeParcelable(mRelationUserWrapper, flags);
        dest.writeInt(mUnreadCount);
        dest.writeByte((byte) (mIsOldConversation ? 1 : 0));
    }
}
