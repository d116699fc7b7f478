/*
 * Presents another user as one profile, built from whichever source it was given: an OldMatchUser
 * from matching, a CombinedConversationWrapper from a conversation, or a RelationUserWrapper. Most
 * profile getters read the conversation's relation user when a conversation wrapper is present and
 * otherwise fall back to the match user. Match-only details such as education, work, introduction
 * and distance come only from the match user, with empty or zero defaults. The three references
 * are the whole state: they are what goes to and from a Parcel, and compareTo orders wrappers by
 * the uid that the getters resolve.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OtherUserWrapper extends AbstractUser implements Parcelable, Comparable<OtherUserWrapper> {
    public static final Creator<OtherUserWrapper> CREATOR = new Creator<OtherUserWrapper>() {
        @Override
        public OtherUserWrapper createFromParcel(Parcel in) {
            return new OtherUserWrapper(in);
        }

        @Override
        public OtherUserWrapper[] newArray(int size) {
            return new OtherUserWrapper[size];
        }
    };
    /**
     * Match-side source, which may be null when the wrapper was built from a conversation or from
     * a relation user.
     */
    private OldMatchUser mOldMatchUser;
    /**
     * Conversation-side source; when it is non-null it takes precedence over the match user in the
     * shared getters.
     */
    private CombinedConversationWrapper mCombinedConversationWrapper;
    /**
     * Set only by its own constructor and by the parcel constructor; none of the profile getters
     * here read it.
     */
    private RelationUserWrapper relationUserWrapper;

    /**
     * 通过CombinedConversationWrapper 创建OtherUserWrapper
     */
    public OtherUserWrapper(CombinedConversationWrapper wrapper) {
        mCombinedConversationWrapper = wrapper;
    }


    /**
     * Normalizes the country for comparison by lowercasing with the root locale and turning spaces
     * and apostrophes into underscores, for example "United States" becomes "united_states"; a
     * null or empty country gives "".
     */
    private String getCountryString() {
        if (TextUtils.isEmpty(getCountry())) {
            return "";
        }
        return getCountry().toLowerCase(Locale.ROOT).replace(" ", "_").replace("'", "_");
    }

    /**
     * Returns a new empty list instead of null when there is no match user, so callers can iterate
     * the result directly.
     */
    private List<NearbyCardUser.NearbyUserPicture> getPictureList() {
        if (mOldMatchUser != null) {
            return mOldMatchUser.getPicList();
        }

        return new ArrayList<>();
    }

    /**
     * Follows the same precedence as the public getters, so one of the two sources must be set.
     */
    private String getRegion() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getRegion();
        }

        return mOldMatchUser.getRegion();
    }

    /**
     * Returns false without a conversation wrapper; otherwise the decision belongs to that
     * wrapper.
     */
    public boolean canSendMessage(OldUser oldUser) {
        return mCombinedConversationWrapper != null &&
                mCombinedConversationWrapper.canSendMessage(oldUser);
    }

    @Override
    public int getAge() {
        // Reverses the usual precedence: the match user's age is used first, and only without a
        // match user does the superclass implementation decide.
        if (getOldMatchUser() != null) {
            return getOldMatchUser().getAge();
        }
        return super.getAge();
    }

    public String getAvatar() {
        if (mCombinedConversationWrapper != null) {
            // Conversation data wins; the match user is read only when no conversation wrapper
            // exists, so at least one of the two must be non-null.
            return mCombinedConversationWrapper.getRelationUser().getAvatar();
        }

        return mOldMatchUser.getAvatar();
    }

    @Override
    public String getBirthday() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getBirthday();
        }

        return mOldMatchUser.getBirthday();
    }

    public String getCity() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getCity();
        }

        return mOldMatchUser.getCity();
    }

    public CombinedConversationWrapper getCombinedConversationWrapper() {
        return mCombinedConversationWrapper;
    }

    public String getCommonParamCountry() {
        // Uses the placeholder "none" when the country is null or empty.
        return TextUtils.isEmpty(getCountry()) ? "none" : getCountry();
    }

    public String getCommonParamGender() {
        // Any gender other than "F", including null, maps to "m".
        return "F".equals(getGender()) ? "f" : "m";
    }

    @Override
    public String getCountry() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getCountry();
        }

        return mOldMatchUser.getCountry();
    }

    /**
     * Returns the region only when all of these hold: the viewer is non-null, the viewer is in the
     * United States, the viewer's country string equals this user's normalized country, and the
     * region is non-empty. For example, a viewer in the United States looking at a same-country
     * user in "California" gets "California", while any other viewer gets the country.
     */
    public String getCountryOrCity(OldUser user) {
        if (user == null || !user.isUnitedStates()
                || !user.getCountryString().equals(getCountryString())
                || TextUtils.isEmpty(getRegion())) {
            return getCountry();
        }
        return getRegion();
    }

    public double getDistance() {
        // Yields 0 when there is no match user.
        return mOldMatchUser != null ? mOldMatchUser.getDistance() : 0;
    }

    public String getEducation() {
        if (mOldMatchUser != null) {
            return mOldMatchUser.getEducation();
        }
        return "";
    }

    @Override
    public String getFirstName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getFirstName();
        }

        return mOldMatchUser.getFirstName();
    }

    @Override
    public String getGender() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getGender();
        }

        return mOldMatchUser.getGender();
    }

    @Deprecated
    public String getGenderString() {
        return "F".equals(getGender()) ? "" : "";
    }

    public String getInstagramId() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getInstagramId();
        }

        return mOldMatchUser.getInstagramId();
    }

    public String getIntroduction() {
        if (mOldMatchUser != null) {
            return mOldMatchUser.getIntroduction();
        }
        return "";
    }

    public String getMiniAvatar() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getMiniAvatar();
        }

        return mOldMatchUser.getMiniAvatar();
    }

    @Override
    public String getName() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getName();
        }

        return mOldMatchUser.getName();
    }

    public OldMatchUser getOldMatchUser() {
        return mOldMatchUser;
    }

    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    public String getSnapchatId() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getSnapchatId();
        }

        return mOldMatchUser.getSnapchatId();
    }

    public String getTranslatorLanguage() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getTranslatorLanguage();
        }

        return mOldMatchUser.getTranslatorLanguage();
    }


    @Override
    public long getUid() {
        if (mCombinedConversationWrapper != null) {
            return mCombinedConversationWrapper.getRelationUser().getUid();
        }

        return mOldMatchUser.getUid();
    }

    public String getWork() {
        if (mOldMatchUser != null) {
            return mOldMatchUser.getWork();
        }
        return "";
    }

    public boolean isClickMatch() {
        if (mOldMatchUser != null) {
            return mOldMatchUser.isClickMatch();
        }
        return false;
    }

    @Override
    public boolean isFemale() {
        // getGender must return non-null here, since equals is called on it.
        return getGender().equals("F");
    }

    public boolean isFriendWithCurrentUser() {
        // False whenever no conversation wrapper is present.
        return mCombinedConversationWrapper != null &&
                mCombinedConversationWrapper.getRelationUser().isFriendWithCurrentUser();
    }

    @Override
    public boolean isMale() {
        return getGender().equals("M");
    }

    public boolean isNoVipAge() {
        if (mOldMatchUser != null) {
            // Without a match user this defaults to false.
            return mOldMatchUser.getVipNoAge();
        }
        return false;
    }

    public boolean isOfficalAccount() {
        return mCombinedConversationWrapper != null &&
                mCombinedConversationWrapper.getRelationUser().isOfficalAccount();
    }

    @Override
    public String toString() {
        return "OtherUserWrapper{" +
                "id=" + getUid() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the parcel constructor; each reference
        // may be null.
        dest.writeParcelable(this.mOldMatchUser, flags);
        dest.writeParcelable(this.mCombinedConversationWrapper, flags);
        dest.writeParcelable(this.relationUserWrapper, flags);
    }

    /**
     * Sorts by uid, ascending. Returns 0 when equals holds or the uids are the same.
     */
    @Override
    public int compareTo(OtherUserWrapper o) {
        if (this.equals(o)) {
            return 0;
        }
        // Long.compare is used instead of subtracting the uids, so large ids cannot overflow the
        // int result.
        return Long.compare(this.getUid(), o.getUid());
    }

    /**
     * 通过MatchUser 创建OtherUserWrapper
     */
    public OtherUserWrapper(OldMatchUser matchUser, CombinedConversationWrapper wrapper) {
        // Both sources may be given; wherever a getter checks both, the conversation wrapper wins
        // over the match user.
        mOldMatchUser = matchUser;
        mCombinedConversationWrapper = wrapper;
    }

    public OtherUserWrapper(RelationUserWrapper relationUserWrapper) {
        this.relationUserWrapper = relationUserWrapper;
    }

    protected OtherUserWrapper(Parcel in) {
        // Reads in the same order as writeToParcel, with each value's class loader taken from its
        // own type.
        this.mOldMatchUser = in.readParcelable(OldMatchUser.class.getClassLoader());
        this.mCombinedConversationWrapper = in.readParcelable(CombinedConversationWrapper.class.getClassLoader());
        this.relationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
    }
}
