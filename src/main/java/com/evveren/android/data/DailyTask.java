/*
 * Holds one daily task row for a user: a name, a status, a streak, reward details and display
 * texts, keyed by a nullable Long id. DailyTaskDao builds instances with the full constructor when
 * reading a cursor row, refreshes them through the setters, and reads them through the getters
 * when binding insert and update statements. getContinousDays is the only value derived here;
 * everything else is stored and returned as is.
 */
package com.evveren.android.data;

/**
 * Data object for a daily task.
 */
public class DailyTask {
    /**
     * Null until the row is inserted; DailyTaskDao.updateKeyAfterInsert then sets it to the
     * generated row id, and DailyTaskDao.hasKey treats null as having no row.
     */
    private Long id;
    private String taskName;
    /**
     * getContinousDays compares this against the literal "new".
     */
    private String taskStatus;
    /**
     * The stored streak count; getContinousDays may report one less than this.
     */
    private int dayStreak;
    private String rewardName;
    private String rewardType;
    private int rewardCount;
    private int rewardDay;
    private String title;
    private String target;
    private String groupTitle;
    /**
     * Stored in a NOT NULL column, so it is always written, with 0 when never set.
     */
    private long currentUserId;

    /**
     * While the task is still 'new', the streak is counted one day less, never below zero.
     * @return            continuous sign-in day.
     */
    public int getContinousDays() {
        // Examples: streak 3 with status "new" gives 2; streak 0 with "new" drops to -1 and is
        // clamped to 0; streak 3 with any other status gives 3.
        int temp = dayStreak;
        // equals on the literal returns false for a null status, so a null status keeps the full
        // streak.
        if ((new String("new")).equals(getTaskStatus())) {
            temp = temp - 1;
            if (temp < 0) {
                temp = 0;
            }
        }
        return temp;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public int getDayStreak() {
        return this.dayStreak;
    }

    public String getGroupTitle() {
        return this.groupTitle;
    }

    public Long getId() {
        return this.id;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public int getRewardDay() {
        return this.rewardDay;
    }

    public String getRewardName() {
        return this.rewardName;
    }

    public String getRewardType() {
        return this.rewardType;
    }

    public String getTarget() {
        return this.target;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public String getTaskStatus() {
        return this.taskStatus;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDayStreak(int dayStreak) {
        this.dayStreak = dayStreak;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardDay(int rewardDay) {
        this.rewardDay = rewardDay;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DailyTask{" +
                "id=" + id +
                ", taskName='" + taskName + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", dayStreak=" + dayStreak +
                ", rewardName='" + rewardName + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", rewardCount=" + rewardCount +
                ", rewardDay=" + rewardDay +
                ", title='" + title + '\'' +
                ", target='" + target + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                ", currentUserId=" + currentUserId +
                '}';
    }

    /**
     * The parameter order matches column indexes 0 to 11, and DailyTaskDao.readEntity calls it in
     * that order.
     */
    public DailyTask(Long id, String taskName, String taskStatus, int dayStreak,
            String rewardName, String rewardType, int rewardCount, int rewardDay, String title,
            String target, String groupTitle, long currentUserId) {
        this.id = id;
        this.taskName = taskName;
        this.taskStatus = taskStatus;
        this.dayStreak = dayStreak;
        this.rewardName = rewardName;
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
        this.rewardDay = rewardDay;
        this.title = title;
        this.target = target;
        this.groupTitle = groupTitle;
        this.currentUserId = currentUserId;
    }

    public DailyTask() {
    }
}
