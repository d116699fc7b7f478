/*
 * Gives one unit of work over the database: the constructor copies each DAO config from the
 * master's map, sets the identity scope type on the copy, builds the DAO on that copy with this
 * session as owner, and registers it under its entity class. The order matters, since each DAO is
 * built from a config that already has its scope, and registration needs the built DAO. The
 * getters then hand out the same DAO instances for the session's whole life, and clear() drops
 * cached entities from every scope without touching rows in the database.
 */
package com.evveren.android.data;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends greenDAO's AbstractDaoSession, which supplies the generic entity operations and
 * transactions; this class adds one typed DAO per table.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned clones of the master's configs; each holds the identity scope used by the DAO
     * built from it, which is why clear() works through these fields.
     */
    private final DaoConfig appInformationDaoConfig;
    private final DaoConfig blockUserDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig dailyTaskDaoConfig;
    private final DaoConfig filterEntryDaoConfig;
    private final DaoConfig friendRequestDaoConfig;
    private final DaoConfig inviteFriendDaoConfig;
    private final DaoConfig logDataDaoConfig;
    private final DaoConfig matchOptionTagDaoConfig;
    private final DaoConfig matchRoomDaoConfig;
    private final DaoConfig matchSessionDaoConfig;
    private final DaoConfig matchTagDaoConfig;
    private final DaoConfig nearbyCardUserDaoConfig;
    private final DaoConfig newMatchOptionDaoConfig;
    private final DaoConfig oldConversationMessageDaoConfig;
    private final DaoConfig oldMatchUserDaoConfig;
    private final DaoConfig oldRelationUserDaoConfig;
    private final DaoConfig oldUserDaoConfig;
    private final DaoConfig relationUserDaoConfig;
    private final DaoConfig shareLinkDaoConfig;
    private final DaoConfig translationEntityDaoConfig;
    private final DaoConfig videoMatchOptionDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * object; each DAO is given this session as its owner.
     */
    private final AppInformationDao appInformationDao;
    private final BlockUserDao blockUserDao;
    private final ConversationDao conversationDao;
    private final DailyTaskDao dailyTaskDao;
    private final FilterEntryDao filterEntryDao;
    private final FriendRequestDao friendRequestDao;
    private final InviteFriendDao inviteFriendDao;
    private final LogDataDao logDataDao;
    private final MatchOptionTagDao matchOptionTagDao;
    private final MatchRoomDao matchRoomDao;
    private final MatchSessionDao matchSessionDao;
    private final MatchTagDao matchTagDao;
    private final NearbyCardUserDao nearbyCardUserDao;
    private final NewMatchOptionDao newMatchOptionDao;
    private final OldConversationMessageDao oldConversationMessageDao;
    private final OldMatchUserDao oldMatchUserDao;
    private final OldRelationUserDao oldRelationUserDao;
    private final OldUserDao oldUserDao;
    private final RelationUserDao relationUserDao;
    private final ShareLinkDao shareLinkDao;
    private final TranslationEntityDao translationEntityDao;
    private final VideoMatchOptionDao videoMatchOptionDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class read below, as DaoMaster's
     * constructor registers them; type is IdentityScopeType.Session when the session comes from
     * the no-argument newSession.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The same steps repeat for every entity: look up by DAO class, clone, then call initIdentityScope(type).
        // initIdentityScope(type) is called on the clone, never on the map entry itself, so each session sets its
        // type only on its own copies.
        appInformationDaoConfig = daoConfigMap.get(AppInformationDao.class).clone();
        // With IdentityScopeType.Session this sets up a cache keyed by primary key, so two loads
        // of the same row return one object; with None no cache is kept and each load builds a new
        // object.
        appInformationDaoConfig.initIdentityScope(type);

        blockUserDaoConfig = daoConfigMap.get(BlockUserDao.class).clone();
        blockUserDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        dailyTaskDaoConfig = daoConfigMap.get(DailyTaskDao.class).clone();
        dailyTaskDaoConfig.initIdentityScope(type);

        filterEntryDaoConfig = daoConfigMap.get(FilterEntryDao.class).clone();
        filterEntryDaoConfig.initIdentityScope(type);

        friendRequestDaoConfig = daoConfigMap.get(FriendRequestDao.class).clone();
        friendRequestDaoConfig.initIdentityScope(type);

        inviteFriendDaoConfig = daoConfigMap.get(InviteFriendDao.class).clone();
        inviteFriendDaoConfig.initIdentityScope(type);

        logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.initIdentityScope(type);

        matchOptionTagDaoConfig = daoConfigMap.get(MatchOptionTagDao.class).clone();
        matchOptionTagDaoConfig.initIdentityScope(type);

        matchRoomDaoConfig = daoConfigMap.get(MatchRoomDao.class).clone();
        matchRoomDaoConfig.initIdentityScope(type);

        matchSessionDaoConfig = daoConfigMap.get(MatchSessionDao.class).clone();
        matchSessionDaoConfig.initIdentityScope(type);

        matchTagDaoConfig = daoConfigMap.get(MatchTagDao.class).clone();
        matchTagDaoConfig.initIdentityScope(type);

        nearbyCardUserDaoConfig = daoConfigMap.get(NearbyCardUserDao.class).clone();
        nearbyCardUserDaoConfig.initIdentityScope(type);

        newMatchOptionDaoConfig = daoConfigMap.get(NewMatchOptionDao.class).clone();
        newMatchOptionDaoConfig.initIdentityScope(type);

        oldConversationMessageDaoConfig = daoConfigMap.get(OldConversationMessageDao.class).clone();
        oldConversationMessageDaoConfig.initIdentityScope(type);

        oldMatchUserDaoConfig = daoConfigMap.get(OldMatchUserDao.class).clone();
        oldMatchUserDaoConfig.initIdentityScope(type);

        oldRelationUserDaoConfig = daoConfigMap.get(OldRelationUserDao.class).clone();
        oldRelationUserDaoConfig.initIdentityScope(type);

        oldUserDaoConfig = daoConfigMap.get(OldUserDao.class).clone();
        oldUserDaoConfig.initIdentityScope(type);

        relationUserDaoConfig = daoConfigMap.get(RelationUserDao.class).clone();
        relationUserDaoConfig.initIdentityScope(type);

        shareLinkDaoConfig = daoConfigMap.get(ShareLinkDao.class).clone();
        shareLinkDaoConfig.initIdentityScope(type);

        translationEntityDaoConfig = daoConfigMap.get(TranslationEntityDao.class).clone();
        translationEntityDaoConfig.initIdentityScope(type);

        videoMatchOptionDaoConfig = daoConfigMap.get(VideoMatchOptionDao.class).clone();
        videoMatchOptionDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is scoped, because each DAO takes its scope from
        // the config when constructed; building one earlier would leave it without the cache.
        appInformationDao = new AppInformationDao(appInformationDaoConfig, this);
        blockUserDao = new BlockUserDao(blockUserDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        dailyTaskDao = new DailyTaskDao(dailyTaskDaoConfig, this);
        filterEntryDao = new FilterEntryDao(filterEntryDaoConfig, this);
        friendRequestDao = new FriendRequestDao(friendRequestDaoConfig, this);
        inviteFriendDao = new InviteFriendDao(inviteFriendDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        matchOptionTagDao = new MatchOptionTagDao(matchOptionTagDaoConfig, this);
        matchRoomDao = new MatchRoomDao(matchRoomDaoConfig, this);
        matchSessionDao = new MatchSessionDao(matchSessionDaoConfig, this);
        matchTagDao = new MatchTagDao(matchTagDaoConfig, this);
        nearbyCardUserDao = new NearbyCardUserDao(nearbyCardUserDaoConfig, this);
        newMatchOptionDao = new NewMatchOptionDao(newMatchOptionDaoConfig, this);
        oldConversationMessageDao = new OldConversationMessageDao(oldConversationMessageDaoConfig, this);
        oldMatchUserDao = new OldMatchUserDao(oldMatchUserDaoConfig, this);
        oldRelationUserDao = new OldRelationUserDao(oldRelationUserDaoConfig, this);
        oldUserDao = new OldUserDao(oldUserDaoConfig, this);
        relationUserDao = new RelationUserDao(relationUserDaoConfig, this);
        shareLinkDao = new ShareLinkDao(shareLinkDaoConfig, this);
        translationEntityDao = new TranslationEntityDao(translationEntityDaoConfig, this);
        videoMatchOptionDao = new VideoMatchOptionDao(videoMatchOptionDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic calls, such as
        // insert(entity) or load(Class, key), can find the right DAO; an entity class not listed
        // here cannot be handled by those calls.
        registerDao(AppInformation.class, appInformationDao);
        registerDao(BlockUser.class, blockUserDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(DailyTask.class, dailyTaskDao);
        registerDao(FilterEntry.class, filterEntryDao);
        registerDao(FriendRequest.class, friendRequestDao);
        registerDao(InviteFriend.class, inviteFriendDao);
        registerDao(LogData.class, logDataDao);
        registerDao(MatchOptionTag.class, matchOptionTagDao);
        registerDao(MatchRoom.class, matchRoomDao);
        registerDao(MatchSession.class, matchSessionDao);
        registerDao(MatchTag.class, matchTagDao);
        registerDao(NearbyCardUser.class, nearbyCardUserDao);
        registerDao(NewMatchOption.class, newMatchOptionDao);
        registerDao(OldConversationMessage.class, oldConversationMessageDao);
        registerDao(OldMatchUser.class, oldMatchUserDao);
        registerDao(OldRelationUser.class, oldRelationUserDao);
        registerDao(OldUser.class, oldUserDao);
        registerDao(RelationUser.class, relationUserDao);
        registerDao(ShareLink.class, shareLinkDao);
        registerDao(TranslationEntity.class, translationEntityDao);
        registerDao(VideoMatchOption.class, videoMatchOptionDao);
    }
    
    /**
     * Calls clearIdentityScope() on each config held by this session. Only these fields are used; the master's map
     * is not read here.
     */
    public void clear() {
        // Example: with the Session type, loading key 5 twice yields one object; after clear(),
        // loading key 5 again reads the row anew and returns a different object that lacks any
        // unsaved edits made to the earlier one. Under IdentityScopeType.None there is nothing to
        // clear.
        appInformationDaoConfig.clearIdentityScope();
        blockUserDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        dailyTaskDaoConfig.clearIdentityScope();
        filterEntryDaoConfig.clearIdentityScope();
        friendRequestDaoConfig.clearIdentityScope();
        inviteFriendDaoConfig.clearIdentityScope();
        logDataDaoConfig.clearIdentityScope();
        matchOptionTagDaoConfig.clearIdentityScope();
        matchRoomDaoConfig.clearIdentityScope();
        matchSessionDaoConfig.clearIdentityScope();
        matchTagDaoConfig.clearIdentityScope();
        nearbyCardUserDaoConfig.clearIdentityScope();
        newMatchOptionDaoConfig.clearIdentityScope();
        oldConversationMessageDaoConfig.clearIdentityScope();
        oldMatchUserDaoConfig.clearIdentityScope();
        oldRelationUserDaoConfig.clearIdentityScope();
        oldUserDaoConfig.clearIdentityScope();
        relationUserDaoConfig.clearIdentityScope();
        shareLinkDaoConfig.clearIdentityScope();
        translationEntityDaoConfig.clearIdentityScope();
        videoMatchOptionDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; the field is final and assigned with
     * new, so the result is never null.
     */
    public AppInformationDao getAppInformationDao() {
        return appInformationDao;
    }

    public BlockUserDao getBlockUserDao() {
        return blockUserDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public DailyTaskDao getDailyTaskDao() {
        return dailyTaskDao;
    }

    public FilterEntryDao getFilterEntryDao() {
        return filterEntryDao;
    }

    public FriendRequestDao getFriendRequestDao() {
        return friendRequestDao;
    }

    public InviteFriendDao getInviteFriendDao() {
        return inviteFriendDao;
    }

    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    public MatchOptionTagDao getMatchOptionTagDao() {
        return matchOptionTagDao;
    }

    public MatchRoomDao getMatchRoomDao() {
        return matchRoomDao;
    }

    public MatchSessionDao getMatchSessionDao() {
        return matchSessionDao;
    }

    public MatchTagDao getMatchTagDao() {
        return matchTagDao;
    }

    public NearbyCardUserDao getNearbyCardUserDao() {
        return nearbyCardUserDao;
    }

    public NewMatchOptionDao getNewMatchOptionDao() {
        return newMatchOptionDao;
    }

    public OldConversationMessageDao getOldConversationMessageDao() {
        return oldConversationMessageDao;
    }

    public OldMatchUserDao getOldMatchUserDao() {
        return oldMatchUserDao;
    }

    public OldRelationUserDao getOldRelationUserDao() {
        return oldRelationUserDao;
    }

    public OldUserDao getOldUserDao() {
        return oldUserDao;
    }

    public RelationUserDao getRelationUserDao() {
        return relationUserDao;
    }

    public ShareLinkDao getShareLinkDao() {
        return shareLinkDao;
    }

    public TranslationEntityDao getTranslationEntityDao() {
        return translationEntityDao;
    }

    public VideoMatchOptionDao getVideoMatchOptionDao() {
        return videoMatchOptionDao;
    }

}
