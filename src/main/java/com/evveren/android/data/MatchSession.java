/*
 * Holds one record of counters and durations tied to a user id and a start time. It has an
 * all-fields constructor, a no-arg constructor, and a getter and setter for each field. No method
 * increments, sums or validates any value, so any relation between fields, such as bucket counts
 * adding up to another counter, is left to the code that fills the object. The Long id can be
 * null, while every numeric field starts at zero, and toString prints only part of the fields.
 */
package com.evveren.android.data;

public class MatchSession {

    /**
     * A nullable Long, so an object that has not been stored can have no id; the numeric fields
     * are primitives and start at 0 after the no-arg constructor.
     */
    private Long id;
    /**
     * No unit is fixed here; the class stores whatever number the caller passes.
     */
    private long startTime;
    /**
     * The fields from requestCount to smileReceiveCount are separate int tallies; nothing here
     * keeps, for example, successCount no larger than connectCount.
     */
    private int requestCount;
    private int receiveCount;
    private int connectCount;
    private int successCount;
    private int faceOnCount;
    private int faceOffCount;
    /**
     * successFemaleCount and successMaleCount are stored separately and are not derived from
     * successCount.
     */
    private int successFemaleCount;
    private int successMaleCount;
    private int successVideoCount;
    private int successTagCount;
    private int smileSendCount;
    private int smileReceiveCount;
    /**
     * The two duration totals are long while the counters are int, so a counter wraps around past
     * Integer.MAX_VALUE much sooner than a total would.
     */
    private long totalTimeDuration;
    /**
     * These five between/beyond fields form one group of buckets, and the five Pair buckets from
     * betweenZeroToTenPairCount form a parallel group; the class never checks their sums against
     * any other field.
     */
    private int betweenZeroToTenCount;
    private int betweenTenToThirtyCount;
    private int betweenThirtyToSixtyCount;
    private int betweenSixtyToHundrendEightyCount;
    private int beyondHundrendEightyCount;
    /**
     * The Pair fields repeat the receive, connect and success counters as a separate set with its
     * own values.
     */
    private int receivePairCount;
    private int connectPairCount;
    private int successPairCount;
    private int betweenZeroToTenPairCount;
    private int betweenTenToThirtyPairCount;
    private int betweenThirtyToSixtyPairCount;
    private int betweenSixtyToHundrendEightyPairCount;
    private int beyondHundrendEightyPairCount;
    private long totalPairTimeDuration;
    /**
     * Free-form string that can be null; its value is never checked.
     */
    private String requestType;
    private long currentUserId;

    /**
     * Arguments are positional and most are int, so swapping two neighbours still compiles; pass
     * values in this parameter order, which matches the field order.
     */
    public MatchSession(Long id, long startTime, int requestCount, int receiveCount,
                        int connectCount, int successCount, int faceOnCount,
                        int faceOffCount, int successFemaleCount, int successMaleCount,
                        int successVideoCount, int successTagCount, int smileSendCount,
                        int smileReceiveCount, long totalTimeDuration,
                        int betweenZeroToTenCount, int betweenTenToThirtyCount,
                        int betweenThirtyToSixtyCount,
                        int betweenSixtyToHundrendEightyCount,
                        int beyondHundrendEightyCount, int receivePairCount,
                        int connectPairCount, int successPairCount,
                        int betweenZeroToTenPairCount,
                        int betweenTenToThirtyPairCount,
                        int betweenThirtyToSixtyPairCount,
                        int betweenSixtyToHundrendEightyPairCount,
                        int beyondHundrendEightyPairCount,
                        long totalPairTimeDuration,
                        String requestType,
                        long currentUserId) {
        this.id = id;
        this.startTime = startTime;
        this.requestCount = requestCount;
        this.receiveCount = receiveCount;
        this.connectCount = connectCount;
        this.successCount = successCount;
        this.faceOnCount = faceOnCount;
        this.faceOffCount = faceOffCount;
        this.successFemaleCount = successFemaleCount;
        this.successMaleCount = successMaleCount;
        this.successVideoCount = successVideoCount;
        this.successTagCount = successTagCount;
        this.smileSendCount = smileSendCount;
        this.smileReceiveCount = smileReceiveCount;
        this.totalTimeDuration = totalTimeDuration;
        this.betweenZeroToTenCount = betweenZeroToTenCount;
        this.betweenTenToThirtyCount = betweenTenToThirtyCount;
        this.betweenThirtyToSixtyCount = betweenThirtyToSixtyCount;
        this.betweenSixtyToHundrendEightyCount = betweenSixtyToHundrendEightyCount;
        this.beyondHundrendEightyCount = beyondHundrendEightyCount;
        this.receivePairCount = receivePairCount;
        this.connectPairCount = connectPairCount;
        this.successPairCount = successPairCount;
        this.betweenZeroToTenPairCount = betweenZeroToTenPairCount;
        this.betweenTenToThirtyPairCount = betweenTenToThirtyPairCount;
        this.betweenThirtyToSixtyPairCount = betweenThirtyToSixtyPairCount;
        this.betweenSixtyToHundrendEightyPairCount =
            betweenSixtyToHundrendEightyPairCount;
        this.beyondHundrendEightyPairCount = beyondHundrendEightyPairCount;
        this.totalPairTimeDuration = totalPairTimeDuration;
        this.requestType = requestType;
        this.currentUserId = currentUserId;
    }

    /**
     * Leaves id and requestType null and every number 0, for callers that fill the object through
     * setters.
     */
    public MatchSession() {
    }

    /**
     * Getters return stored values as they are; none of them computes anything from other fields.
     */
    public int getBetweenSixtyToHundrendEightyCount() {
        return betweenSixtyToHundrendEightyCount;
    }

    public int getBetweenSixtyToHundrendEightyPairCount() {
        return betweenSixtyToHundrendEightyPairCount;
    }

    public int getBetweenTenToThirtyCount() {
        return betweenTenToThirtyCount;
    }

    public int getBetweenTenToThirtyPairCount() {
        return betweenTenToThirtyPairCount;
    }

    public int getBetweenThirtyToSixtyCount() {
        return betweenThirtyToSixtyCount;
    }

    public int getBetweenThirtyToSixtyPairCount() {
        return betweenThirtyToSixtyPairCount;
    }

    public int getBetweenZeroToTenCount() {
        return betweenZeroToTenCount;
    }

    public int getBetweenZeroToTenPairCount() {
        return betweenZeroToTenPairCount;
    }

    public int getBeyondHundrendEightyCount() {
        return beyondHundrendEightyCount;
    }

    public int getBeyondHundrendEightyPairCount() {
        return beyondHundrendEightyPairCount;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public int getConnectPairCount() {
        return connectPairCount;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public int getFaceOffCount() {
        return faceOffCount;
    }

    public int getFaceOnCount() {
        return faceOnCount;
    }

    /**
     * Can return null for a record with no id yet, and unboxing that null into a long at the call
     * site throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getReceivePairCount() {
        return receivePairCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    /**
     * Null after the no-arg constructor unless setRequestType was called.
     */
    public String getRequestType() {
        return requestType;
    }

    public int getSmileReceiveCount() {
        return smileReceiveCount;
    }

    public int getSmileSendCount() {
        return smileSendCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getSuccessFemaleCount() {
        return successFemaleCount;
    }

    public int getSuccessMaleCount() {
        return successMaleCount;
    }

    public int getSuccessPairCount() {
        return successPairCount;
    }

    public int getSuccessTagCount() {
        return successTagCount;
    }

    public int getSuccessVideoCount() {
        return successVideoCount;
    }

    /**
     * This total is kept apart from totalTimeDuration, and neither one includes the other here.
     */
    public long getTotalPairTimeDuration() {
        return totalPairTimeDuration;
    }

    public long getTotalTimeDuration() {
        return totalTimeDuration;
    }

    /**
     * Setters overwrite the value without checks, so negative numbers are accepted.
     */
    public void setBetweenSixtyToHundrendEightyCount(int betweenSixtyToHundrendEightyCount) {
        this.betweenSixtyToHundrendEightyCount = betweenSixtyToHundrendEightyCount;
    }

    public void setBetweenSixtyToHundrendEightyPairCount(int betweenSixtyToHundrendEightyPairCount) {
        this.betweenSixtyToHundrendEightyPairCount = betweenSixtyToHundrendEightyPairCount;
    }

    public void setBetweenTenToThirtyCount(int betweenTenToThirtyCount) {
        this.betweenTenToThirtyCount = betweenTenToThirtyCount;
    }

    public void setBetweenTenToThirtyPairCount(int betweenTenToThirtyPairCount) {
        this.betweenTenToThirtyPairCount = betweenTenToThirtyPairCount;
    }

    public void setBetweenThirtyToSixtyCount(int betweenThirtyToSixtyCount) {
        this.betweenThirtyToSixtyCount = betweenThirtyToSixtyCount;
    }

    public void setBetweenThirtyToSixtyPairCount(int betweenThirtyToSixtyPairCount) {
        this.betweenThirtyToSixtyPairCount = betweenThirtyToSixtyPairCount;
    }

    public void setBetweenZeroToTenCount(int betweenZeroToTenCount) {
        this.betweenZeroToTenCount = betweenZeroToTenCount;
    }

    public void setBetweenZeroToTenPairCount(int betweenZeroToTenPairCount) {
        this.betweenZeroToTenPairCount = betweenZeroToTenPairCount;
    }

    public void setBeyondHundrendEightyCount(int beyondHundrendEightyCount) {
        this.beyondHundrendEightyCount = beyondHundrendEightyCount;
    }

    public void setBeyondHundrendEightyPairCount(int beyondHundrendEightyPairCount) {
        this.beyondHundrendEightyPairCount = beyondHundrendEightyPairCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }

    public void setConnectPairCount(int connectPairCount) {
        this.connectPairCount = connectPairCount;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFaceOffCount(int faceOffCount) {
        this.faceOffCount = faceOffCount;
    }

    public void setFaceOnCount(int faceOnCount) {
        this.faceOnCount = faceOnCount;
    }

    /**
     * Accepts null, which returns the object to the state of having no id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setReceivePairCount(int receivePairCount) {
        this.receivePairCount = receivePairCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSmileReceiveCount(int smileReceiveCount) {
        this.smileReceiveCount = smileReceiveCount;
    }

    public void setSmileSendCount(int smileSendCount) {
        this.smileSendCount = smileSendCount;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setSuccessFemaleCount(int successFemaleCount) {
        this.successFemaleCount = successFemaleCount;
    }

    public void setSuccessMaleCount(int successMaleCount) {
        this.successMaleCount = successMaleCount;
    }

    public void setSuccessPairCount(int successPairCount) {
        this.successPairCount = successPairCount;
    }

    public void setSuccessTagCount(int successTagCount) {
        this.successTagCount = successTagCount;
    }

    public void setSuccessVideoCount(int successVideoCount) {
        this.successVideoCount = successVideoCount;
    }

    public void setTotalPairTimeDuration(long totalPairTimeDuration) {
        this.totalPairTimeDuration = totalPairTimeDuration;
    }

    public void setTotalTimeDuration(long totalTimeDuration) {
        this.totalTimeDuration = totalTimeDuration;
    }

    @Override
    public String toString() {
        // Prints id, startTime, the plain counters, the plain buckets and currentUserId, but
        // leaves out every Pair field, totalPairTimeDuration and requestType, so log lines do not
        // show those values.
        return "MatchSession{" +
            "id=" + id +
            ", startTime=" + startTime +
            ", requestCount=" + requestCount +
            ", receiveCount=" + receiveCount +
            ", connectCount=" + connectCount +
            ", successCount=" + successCount +
            ", faceOnCount=" + faceOnCount +
            ", faceOffCount=" + faceOffCount +
            ", successFemaleCount=" + successFemaleCount +
            ", successMaleCount=" + successMaleCount +
            ", successVideoCount=" + successVideoCount +
            ", successTagCount=" + successTagCount +
            ", smileSendCount=" + smileSendCount +
            ", smileReceiveCount=" + smileReceiveCount +
            ", totalTimeDuration=" + totalTimeDuration +
            ", betweenZeroToTenCount=" + betweenZeroToTenCount +
            ", betweenTenToThirtyCount=" + betweenTenToThirtyCount +
            ", betweenThirtyToSixtyCount=" + betweenThirtyToSixtyCount +
            ", betweenSixtyToHundrendEightyCount=" + betweenSixtyToHundrendEightyCount +
            ", beyondHundrendEightyCount=" + beyondHundrendEightyCount +
            ", currentUserId=" + currentUserId +
            '}';
    }
}
