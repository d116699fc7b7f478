/*
 * Holds a day's task list in memory, loading it from the remote source the first time it is read
 * and reusing it until refresh() clears it. The local source is only written, through
 * setDailyTasks, and that method refreshes the memory copy after a successful write. The
 * completed-task count and the status update both read through getDailyTasks, so they trigger the
 * same remote load on an empty cache.
 */
package com.evveren.android.data.source.repo;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.DailyTaskDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskRepository implements DailyTaskDataSource {
    private final static Logger logger = LoggerFactory.getLogger(DailyTaskRepository.class);

    private final DailyTaskDataSource mLocalDataSource;
    private final DailyTaskDataSource mRemoteDataSource;

    /**
     * Set by refresh() and cleared by setDailyTasks; none of the reads shown here consult it, as
     * getDailyTasks decides only by whether the list is null.
     */
    private boolean mCacheIsDirty = false;
    private List<DailyTask> mDailyTask;

    public DailyTaskRepository(DailyTaskDataSource mLocalDataSource, DailyTaskDataSource mRemoteDataSource) {
        this.mLocalDataSource = mLocalDataSource;
        this.mRemoteDataSource = mRemoteDataSource;
    }

    private void getDailyTaskFromRemoteDataSource(OldUser user, final BaseDataSource.GetDataSourceCallback<List<DailyTask>> callback) {
        mRemoteDataSource.getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<List<DailyTask>>() {
            @Override
            public void onLoaded(List<DailyTask> data) {
                // The remote result is kept as the cache without being written to the local
                // source.
                mDailyTask = data;
                callback.onLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getCompleteTaskCount(OldUser user, final BaseDataSource.GetDataSourceCallback<Integer> callback) {
        // Counts tasks whose status equals "completed" exactly; for statuses completed, reclaimed,
        // completed the caller gets 2. A task with a null status would fail on equals.
        getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<List<DailyTask>>() {
            @Override
            public void onLoaded(List<DailyTask> data) {
                int count = 0;
                for (DailyTask task : data) {
                    if (task.getTaskStatus().equals("completed")) {
                        ++count;
                    }
                }
                logger.debug("get complete task count:{}", count);
                callback.onLoaded(count);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void getDailyTasks(OldUser user, final BaseDataSource.GetDataSourceCallback<List<DailyTask>> callback) {
        // A non-null list, even an empty one, is served from memory; only null after construction
        // or refresh() causes a remote load.
        if (mDailyTask != null) {
            logger.debug("get daily task from memory cache {}", mDailyTask);
            callback.onLoaded(mDailyTask);
            return;
        }

        getDailyTaskFromRemoteDataSource(user, callback);

    }

    @Override
    public void setDailyTasks(OldUser user, List<DailyTask> data, final BaseDataSource.SetDataSourceCallback<List<DailyTask>> callback) {
        // The memory copy is replaced only after the local write succeeds, so on onError the
        // previous list stays cached.
        mLocalDataSource.setDailyTasks(user, data, new BaseDataSource.SetDataSourceCallback<List<DailyTask>>() {
            @Override
            public void onUpdated(List<DailyTask> data) {
                mDailyTask = data;
                mCacheIsDirty = false;
                callback.onUpdated(mDailyTask);
            }

            @Override
            public void onError() {
                logger.error("can not set daily task to local data source");
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
        mDailyTask = null;
    }

    @Override
    public void updateCompleteTask(OldUser user, final String taskName, final BaseDataSource.SetDataSourceCallback<DailyTask> callback) {
        // The list is copied into a new ArrayList, but the task objects are the same ones the
        // caller of getDailyTasks may hold, so setting the status also changes them. Only the
        // first task whose name matches is set to "reclaimed", the change is kept only in memory,
        // and a name with no match or an unavailable list ends in onError.
        getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<List<DailyTask>>() {
            @Override
            public void onLoaded(List<DailyTask> data) {
                mDailyTask = new ArrayList<>(data);

                for (DailyTask task : mDailyTask) {
                    if (task.getTaskName().equals(taskName)) {
                        task.setTaskStatus("reclaimed");

                        callback.onUpdated(task);
                        return;
                    }
                }
                callback.onError();
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }
        });

    }
}
