/*
 * Reduces two codes that subclasses supply, a relationship type and a pay-message status, to a
 * single type code for how another user stands with the current user.
 */
package com.evveren.android.data;

@Deprecated
public abstract class AbstractOtherUser extends AbstractUser {

    public abstract int getRelationshipType();

    public abstract int getPayMessageStatusWithCurrentUser();

    /**
     * 1: related user, 2: pay message sent, 3: no pay message, 0: otherwise.
     */
    public int getTypeWithCurrentUser() {
        int relationshipType = getRelationshipType();
        int payMessageStatus = getPayMessageStatusWithCurrentUser();

        if (relationshipType == 1) {
            return 1;
        } else if (relationshipType == 2) {
            if (payMessageStatus == 1) {
                return 2;
            } else if (payMessageStatus != 1) {
                return 3;
            }
        }
        // Reached for any relationship type other than 1 or 2, whatever the pay-message status is.
        return 0;
    }
}
