/*
 * Manages invite candidates taken from the device contacts. getContactList reads the address book
 * through an AsyncQueryHandler and turns phone rows into InviteFriend objects, one per contact id.
 * setInviteFriendList then replaces the user's stored list, carrying over the invite state and the
 * last invite and skip times from earlier rows with the same contact id, and setInviteFriend
 * updates a single entry. Stored rows are scoped by CurrentUserId from user.getUid().
 */
package com.evveren.android.data.source.local;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.SparseArray;

import com.evveren.android.CCApplication;
import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.DaoSession;
import com.evveren.android.data.InviteFriend;
import com.evveren.android.data.InviteFriendDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.InviteFriendDataSource;
import com.evveren.android.util.IntentNavigator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteFriendLocalDataSource implements InviteFriendDataSource {

    private static final Logger logger = LoggerFactory.getLogger(InviteFriendLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void getInviteFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao inviteFriendDao = daoSession.getInviteFriendDao();
        final QueryBuilder<InviteFriend> inviteFriendQueryBuilder = inviteFriendDao.queryBuilder();
        inviteFriendQueryBuilder.where(
                InviteFriendDao.Properties.CurrentUserId.eq(user.getUid())
        );
        final List<InviteFriend> inviteFriendList = inviteFriendQueryBuilder.build().forCurrentThread().list();

        logger.debug("get invite friend list size :{} from local data source :{}", inviteFriendList.size(), inviteFriendList);
        // An empty result is passed to onLoaded as an empty list; this method never calls
        // onDataNotAvailable.
        dataSourceCallback.onLoaded(inviteFriendList);
    }

    @Override
    public void setInviteFriendList(OldUser user, final List<InviteFriend> contactList, final BaseDataSource.SetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao inviteFriendDao = daoSession.getInviteFriendDao();

        // 与旧数据对比，使用旧的invite state
        QueryBuilder<InviteFriend> inviteFriendQueryBuilder = inviteFriendDao.queryBuilder();
        inviteFriendQueryBuilder.where(
                InviteFriendDao.Properties.CurrentUserId.eq(user.getUid())
        );
        final List<InviteFriend> oldInviteFriendList = inviteFriendQueryBuilder.build().forCurrentThread().list();
        // Old rows are indexed by contact id; if two old rows share an id, the later one in the
        // query result wins.
        SparseArray<InviteFriend> oldInviteFriendArray = new SparseArray<>();
        for (InviteFriend oldInviteFriend : oldInviteFriendList) {
            oldInviteFriendArray.put(oldInviteFriend.getContactId(), oldInviteFriend);
        }
        for (InviteFriend inviteFriend : contactList) {
            inviteFriend.setCurrentUserId(user.getUid());
            // Example: with an old row for contact 42 that holds an invite state and times, an
            // incoming contact 42 takes those three values; a contact with no old row keeps
            // whatever values it arrived with.
            InviteFriend oldInviteFriend = oldInviteFriendArray.get(inviteFriend.getContactId());
            if (oldInviteFriend != null) {
                inviteFriend.setInviteState(oldInviteFriend.getInviteState());
                inviteFriend.setLastInviteTime(oldInviteFriend.getLastInviteTime());
                inviteFriend.setLastSkipTime(oldInviteFriend.getLastSkipTime());
            }
        }

        // The old rows must be read before this delete, or the merge above would find nothing.
        // Only this user's rows are deleted, and a contact missing from contactList loses its
        // stored state.
        inviteFriendDao.deleteInTx(oldInviteFriendList);
        inviteFriendDao.insertOrReplaceInTx(contactList);
        // Clears the session's entity cache after the bulk rewrite so later queries read fresh
        // rows.
        daoSession.clear();
        dataSourceCallback.onUpdated(contactList);
    }

    @Override
    public void setInviteFriend(OldUser user, final InviteFriend inviteFriend, final BaseDataSource.SetDataSourceCallback<InviteFriend> dataSourceCallback) {
        final DaoSession daoSession = DbManager.getInstance().getDaoSession();
        final AbstractDao inviteFriendDao = daoSession.getInviteFriendDao();
        inviteFriend.setCurrentUserId(user.getUid());
        logger.debug("set invite friend in local:{}", inviteFriend);
        // Upserts the single entry, so a change to its invite state or times lasts until the next
        // setInviteFriendList carries it forward.
        inviteFriendDao.insertOrReplace(inviteFriend);
        dataSourceCallback.onUpdated(inviteFriend);
    }

    @Override
    public void getContactList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {
        // The handler is built inside the posted Runnable, so onQueryComplete is delivered on the
        // Looper thread that runs it, while the query itself runs on the handler's worker thread.
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ContactAsyncQueryHandler queryHandler = new ContactAsyncQueryHandler(CCApplication.getInstance().getContentResolver(), dataSourceCallback);

                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;   //联系人的Uri
                String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,      //联系人数据库ID
                        ContactsContract.Contacts._ID,                          //联系人Uri后面ID
                        ContactsContract.Contacts.DISPLAY_NAME,                 //名字
                        ContactsContract.CommonDataKinds.Phone.NUMBER,          //手机号
                        ContactsContract.Contacts.STARRED,                      //是否收藏
                        ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,          //头像Uri
                        "sort_key"                                              //排序方式
                };

                //sortOrder：对记录进行排序
                String sortOrder = "sort_key COLLATE LOCALIZED asc";
                // Token 0 and the null cookie are ignored by onQueryComplete; a null selection
                // reads every phone-number row, so a contact with several numbers appears several
                // times in the cursor.
                queryHandler.startQuery(0, null, uri, projection, null, null, sortOrder);
            }
        });
    }

    @Override
    public void getSuggestedContactList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {
    }

    @Override
    public void getRemainFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {

    }

    /**
     * Turns the contacts cursor into the InviteFriend list and hands it to the callback that
     * getContactList passed in.
     */
    private class ContactAsyncQueryHandler extends AsyncQueryHandler {

        private BaseDataSource.GetDataSourceCallback<List<InviteFriend>> mCallback;

        public ContactAsyncQueryHandler(ContentResolver contentResolver, final BaseDataSource.GetDataSourceCallback<List<InviteFriend>> dataSourceCallback) {
            super(contentResolver);
            mCallback = dataSourceCallback;
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            List<InviteFriend> contactList = new ArrayList<>();

            // A null or empty cursor still produces onLoaded with an empty list, and a non-null
            // cursor is closed first.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                mCallback.onLoaded(contactList);
            } else {
                Map<Integer, InviteFriend> contactMap = new HashMap<>();
                // These indexes follow the projection order in getContactList: contact id, _ID,
                // display name, number, starred, photo thumbnail; reordering the projection means
                // changing them too.
                int idColumn = 0, rawColumn = 1, nameColumn = 2, phoneColumn = 3, starredColumn = 4, photoColumn = 5;

                //Moves the cursor to the first row, returning false if the cursor is empty.
                //Moves the cursor to row index.
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int id = cursor.getInt(idColumn);
                    int raw = cursor.getInt(rawColumn);

                    String name = cursor.getString(nameColumn);
                    String phone = cursor.getString(phoneColumn);
                    int isStared = cursor.getInt(starredColumn);
                    String photo = cursor.getString(photoColumn);


                    // Keeps only the first row seen for each contact id in sort_key order and
                    // skips rows without a name or number; for a contact with two numbers, only
                    // the first number is stored.
                    if (!contactMap.containsKey(id) && name != null && phone != null) {
                        InviteFriend inviteFriend = new InviteFriend();

                        inviteFriend.setContactId(id);
                        inviteFriend.setName(name);
                        inviteFriend.setPhone(phone);
                        inviteFriend.setPhoto(photo);
                        // The starred column is read as an int, and only the value 1 counts as
                        // starred.
                        inviteFriend.setStared(isStared == 1);
                        contactList.add(inviteFriend);

                        contactMap.put(id, inviteFriend);
                        logger.debug("contact:{}", inviteFriend);
                    }
                }

                //Releases all resources used by the cursor and closes it.
                cursor.close();
                // The cursor is already closed here, so the callback gets only the built list.
                mCallback.onLoaded(contactList);
            }
        }
    }
}
