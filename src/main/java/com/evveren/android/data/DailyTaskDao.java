/*
 * greenDAO data access object that maps DailyTask onto the DAILY_TASK SQLite table. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity into a prepared
 * statement. readKey and the two readEntity overloads turn a cursor row back into an entity, and
 * updateKeyAfterInsert writes the generated row id back. Table column N, cursor position offset +
 * N, statement parameter N + 1 and Properties ordinal N all refer to the same field, so changing
 * one requires changing all four.
 */
package com.evveren.android.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DailyTaskDao extends AbstractDao<DailyTask, Long> {

    public static final String TABLENAME = "DAILY_TASK";

    public DailyTaskDao(DaoConfig config) {
        super(config);
    }

    /**
     * This overload hands the DaoSession to AbstractDao along with the config.
     */
    public DailyTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists both the table and index statements become no-ops when the objects
        // already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four primitive fields map to NOT NULL columns because they are always bound. An
        // INTEGER PRIMARY KEY lets SQLite generate _id whenever NULL is bound for it.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"TASK_STATUS\" TEXT," + // 2: taskStatus
                "\"DAY_STREAK\" INTEGER NOT NULL ," + // 3: dayStreak
                "\"REWARD_NAME\" TEXT," + // 4: rewardName
                "\"REWARD_TYPE\" TEXT," + // 5: rewardType
                "\"REWARD_COUNT\" INTEGER NOT NULL ," + // 6: rewardCount
                "\"REWARD_DAY\" INTEGER NOT NULL ," + // 7: rewardDay
                "\"TITLE\" TEXT," + // 8: title
                "\"TARGET\" TEXT," + // 9: target
                "\"GROUP_TITLE\" TEXT," + // 10: groupTitle
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 11: currentUserId
        // The unique index covers only TASK_NAME, not CURRENT_USER_ID, so two rows with the same
        // non-null task name cannot coexist in the table.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DAILY_TASK_TASK_NAME ON \"DAILY_TASK\"" +
                " (\"TASK_NAME\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the statement does nothing when the table is missing; without it, dropping
        // a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyTask entity) {
        // Statements are reused across entities, so clearing first makes a skipped null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }

        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
        // Primitive fields are bound unconditionally, which satisfies the NOT NULL columns.
        stmt.bindLong(4, entity.getDayStreak());

        String rewardName = entity.getRewardName();
        if (rewardName != null) {
            stmt.bindString(5, rewardName);
        }

        String rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindString(6, rewardType);
        }
        stmt.bindLong(7, entity.getRewardCount());
        stmt.bindLong(8, entity.getRewardDay());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(10, target);
        }

        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(11, groupTitle);
        }
        stmt.bindLong(12, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyTask entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }

        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
        stmt.bindLong(4, entity.getDayStreak());

        String rewardName = entity.getRewardName();
        if (rewardName != null) {
            stmt.bindString(5, rewardName);
        }

        String rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindString(6, rewardType);
        }
        stmt.bindLong(7, entity.getRewardCount());
        stmt.bindLong(8, entity.getRewardDay());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(10, target);
        }

        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(11, groupTitle);
        }
        stmt.bindLong(12, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyTask readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so that NULL maps to Java null, not to an
        // implementation-defined value from getLong or getString.
        DailyTask entity = new DailyTask(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskStatus
                cursor.getInt(offset + 3), // dayStreak
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rewardName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rewardType
                cursor.getInt(offset + 6), // rewardCount
                cursor.getInt(offset + 7), // rewardDay
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // target
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupTitle
                cursor.getLong(offset + 11) // currentUserId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyTask entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDayStreak(cursor.getInt(offset + 3));
        entity.setRewardName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRewardType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardCount(cursor.getInt(offset + 6));
        entity.setRewardDay(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTarget(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurrentUserId(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyTask entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyTask entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyTask entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity DailyTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskName = new Property(1, String.class, "taskName",
                false, "TASK_NAME");
        public final static Property TaskStatus = new Property(2, String.class, "taskStatus",
                false, "TASK_STATUS");
        public final static Property DayStreak = new Property(3, int.class, "dayStreak", false,
                "DAY_STREAK");
        public final static Property RewardName = new Property(4, String.class, "rewardName",
                false, "REWARD_NAME");
        public final static Property RewardType = new Property(5, String.class, "rewardType",
                false, "REWARD_TYPE");
        public final static Property RewardCount = new Property(6, int.class, "rewardCount",
                false, "REWARD_COUNT");
        public final static Property RewardDay = new Property(7, int.class, "rewardDay", false,
                "REWARD_DAY");
        public final static Property Title = new Property(8, String.class, "title", false,
                "TITLE");
        public final static Property Target = new Property(9, String.class, "target", false,
                "TARGET");
        public final static Property GroupTitle = new Property(10, String.class, "groupTitle",
                false, "GROUP_TITLE");
        /**
         * Long.TYPE is long.class, which matches the primitive long field and its NOT NULL column.
         */
        public final static Property CurrentUserId = new Property(11, Long.TYPE, "currentUserId",
                false, "CURRENT_USER_ID");
    }
}
