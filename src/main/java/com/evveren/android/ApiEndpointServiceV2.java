/*
 * Declares the backend HTTP API for matching, chat and calls as Retrofit methods. It covers
 * sign-in and registration, match requests and match rooms, conversations and calls, friends,
 * nearby cards, store and subscription purchases, rewards, settings and image uploads. Each method
 * becomes a Call that POSTs to its path, resolved against the base URL of the Retrofit instance
 * that built the service. Most methods send one request object as the body, serialized by that
 * instance's converter. The multipart methods send named text parts and one file part instead, and
 * a successful reply body is decoded into HttpResponse wrapping the method's payload type. Many
 * endpoints share request or payload classes, so editing one such class changes the wire format of
 * every endpoint that names it.
 */
package com.evveren.android;

import com.evveren.android.data.CompleteInformationRequest;
import com.evveren.android.data.TwoPInviteSentResultData;
import com.evveren.android.data.TwoPInviteStatus;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.AddFriendV2Request;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.BlockRequest;
import com.evveren.android.data.request.CancelMatchRequest;
import com.evveren.android.data.request.CheckFirstNameRequest;
import com.evveren.android.data.request.CheckUserNameRequest;
import com.evveren.android.data.request.CheckWXPurchaseRequest;
import com.evveren.android.data.request.CompleteSurveyRequest;
import com.evveren.android.data.request.ContinuePrivateCallRequest;
import com.evveren.android.data.request.CreateConversationRequest;
import com.evveren.android.data.request.CreateConversationWithGemsRequest;
import com.evveren.android.data.request.CreatePurchaseRequest;
import com.evveren.android.data.request.CreateSupMsgConversationRequest;
import com.evveren.android.data.request.CrossCommandRequest;
import com.evveren.android.data.request.EndOfMatchRequest;
import com.evveren.android.data.request.EndOfVoiceMatchRequest;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.FacebookLoginV2Request;
import com.evveren.android.data.request.FemaleRewardsListRequest;
import com.evveren.android.data.request.FinishPurchaseRequest;
import com.evveren.android.data.request.FirstMatchTaskRequest;
import com.evveren.android.data.request.GetAddFriendsLinksRequest;
import com.evveren.android.data.request.GetAgoraDebugRequest;
import com.evveren.android.data.request.GetAppInfoRequest;
import com.evveren.android.data.request.GetCoinProductRequest;
import com.evveren.android.data.request.GetCoinsRedeemProductsRequest;
import com.evveren.android.data.request.GetFacebookAlbumsRequest;
import com.evveren.android.data.request.GetFemaleCertifyAppealRequest;
import com.evveren.android.data.request.GetFemaleCertifyRequest;
import com.evveren.android.data.request.GetGameModeListRequest;
import com.evveren.android.data.request.GetGreetingListRequest;
import com.evveren.android.data.request.GetLatestChangeInfoRequest;
import com.evveren.android.data.request.GetLikeListRequest;
import com.evveren.android.data.request.GetMatchListRequest;
import com.evveren.android.data.request.GetMatchRoomHistoryRequest;
import com.evveren.android.data.request.GetMonitoringUploadRequest;
import com.evveren.android.data.request.GetMyInformationRequest;
import com.evveren.android.data.request.GetNewAgoraChannelKeyRequest;
import com.evveren.android.data.request.GetOthersMoneyRequest;
import com.evveren.android.data.request.GetProfilePicturesRequest;
import com.evveren.android.data.request.GetReceiveRewardIdsRequest;
import com.evveren.android.data.request.GetRecentInsMediaRequest;
import com.evveren.android.data.request.GetRecentListRequest;
import com.evveren.android.data.request.GetReportUploadReponse;
import com.evveren.android.data.request.GetReportUploadRequest;
import com.evveren.android.data.request.GetRewardRequest;
import com.evveren.android.data.request.GetStoreListRequest;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.request.HistoryReportRequest;
import com.evveren.android.data.request.InviteCodeRequest;
import com.evveren.android.data.request.InviteOneFriendRequest;
import com.evveren.android.data.request.LoadAllProductsRequest;
import com.evveren.android.data.request.LoadGoddessRequest;
import com.evveren.android.data.request.LoginConfigRequest;
import com.evveren.android.data.request.MatchPlusRequest;
import com.evveren.android.data.request.MatchReportRequest;
import com.evveren.android.data.request.MatchRoomLikeRequest;
import com.evveren.android.data.request.MatchRoomReportRequest;
import com.evveren.android.data.request.MatchWithRequest;
import com.evveren.android.data.request.MuteConversationRequest;
import com.evveren.android.data.request.NearbyLikeRequest;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.data.request.PlatformBaseRequest;
import com.evveren.android.data.request.PrimeRemindRequest;
import com.evveren.android.data.request.QuickMessagesSaveRequest;
import com.evveren.android.data.request.RateMatchRequest;
import com.evveren.android.data.request.ReclaimDailyTaskRequest;
import com.evveren.android.data.request.ReclaimFemaleRewardsRequest;
import com.evveren.android.data.request.RecoverMatchRequest;
import com.evveren.android.data.request.RedeemCoinsProductRequest;
import com.evveren.android.data.request.RedeemGemsToScoreRequest;
import com.evveren.android.data.request.RedeemGuideRewardRequest;
import com.evveren.android.data.request.RejectAddFriendRequest;
import com.evveren.android.data.request.RemindDailyTaskRequest;
import com.evveren.android.data.request.RemoveFriendV2Request;
import com.evveren.android.data.request.ScheduleDeleteAccountRequest;
import com.evveren.android.data.request.SearchUsersByUsernameRequest;
import com.evveren.android.data.request.SendClientEventRequest;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.data.request.SendInviteListRequest;
import com.evveren.android.data.request.SendLbsRequest;
import com.evveren.android.data.request.SendMatchRoomGiftRequest;
import com.evveren.android.data.request.SendMessageNotificationRequest;
import com.evveren.android.data.request.SendNearbyMatchRequest;
import com.evveren.android.data.request.SendOnlineMatchRequest;
import com.evveren.android.data.request.SendReactionRequest;
import com.evveren.android.data.request.SendSmileRequest;
import com.evveren.android.data.request.SendSmsRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.data.request.SendVoiceMatchRequest;
import com.evveren.android.data.request.SetConversationLastDeletedAtRequest;
import com.evveren.android.data.request.SetIntroduceRequest;
import com.evveren.android.data.request.SetModeRequest;
import com.evveren.android.data.request.SetMyInformationRequest;
import com.evveren.android.data.request.SetNearbyOptionRequest;
import com.evveren.android.data.request.SetNewMatchModeRequest;
import com.evveren.android.data.request.SetNotificationSettingRequest;
import com.evveren.android.data.request.SetOnlineOptionRequest;
import com.evveren.android.data.request.SetPhoneNumberRequest;
import com.evveren.android.data.request.SetVideoMatchOptionV2Request;
import com.evveren.android.data.request.SetVoiceOptionRequest;
import com.evveren.android.data.request.ShareScreenshotRequest;
import com.evveren.android.data.request.SpotlightTestRequest;
import com.evveren.android.data.request.StartMatchRequest;
import com.evveren.android.data.request.StartOfMatchRequest;
import com.evveren.android.data.request.SubscribeConfirmRequest;
import com.evveren.android.data.request.SyncInsRequest;
import com.evveren.android.data.request.SyncWithFacebookRequest;
import com.evveren.android.data.request.UnlockLikerRequest;
import com.evveren.android.data.request.UnmatchRequest;
import com.evveren.android.data.request.UpdateFirebasePushTokenRequest;
import com.evveren.android.data.request.UpdateProfilePictureRequest;
import com.evveren.android.data.request.UploadContactRequest;
import com.evveren.android.data.request.UploadRegisterInfoRequest;
import com.evveren.android.data.request.UserReportRequest;
import com.evveren.android.data.request.VIPGemsRequest;
import com.evveren.android.data.request.VoteGameRequest;
import com.evveren.android.data.response.ActiveSubsResponse;
import com.evveren.android.data.response.AddFriendV2Response;
import com.evveren.android.data.response.AllCoinsRedeemProductsResponse;
import com.evveren.android.data.response.AllProductsResponse;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.BlockListResponse;
import com.evveren.android.data.response.CheckUserNameResponse;
import com.evveren.android.data.response.ClaimInvitationGemsResponse;
import com.evveren.android.data.response.ClaimPrimeResponse;
import com.evveren.android.data.response.ContinuePrivateCallResponse;
import com.evveren.android.data.response.CreateConversationResponse;
import com.evveren.android.data.response.CreateConversationWithGemsResponse;
import com.evveren.android.data.response.CreatePurchaseResponse;
import com.evveren.android.data.response.CreateSupMsgConversationResponse;
import com.evveren.android.data.response.CreateWXPurchaseResponse;
import com.evveren.android.data.response.EndOfMatchResponse;
import com.evveren.android.data.response.FemaleRewardsListResponse;
import com.evveren.android.data.response.FinishPurchaseResponse;
import com.evveren.android.data.response.GetAddFriendListResponse;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;
import com.evveren.android.data.response.GetAgoraDebugResponse;
import com.evveren.android.data.response.GetAllInviteListResponse;
import com.evveren.android.data.response.GetAppInfoWrapperResponse;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.data.response.GetContactFriendPhoneNumberResponse;
import com.evveren.android.data.response.GetConversationListResponse;
import com.evveren.android.data.response.GetDailyTaskResponse;
import com.evveren.android.data.response.GetEditFromInfoResponse;
import com.evveren.android.data.response.GetFacebookAlbumsResponse;
import com.evveren.android.data.response.GetFemaleCertifyResponse;
import com.evveren.android.data.response.GetFilterEntryListResponse;
import com.evveren.android.data.response.GetFilterOptionsResponse;
import com.evveren.android.data.response.GetFriendListResponse;
import com.evveren.android.data.response.GetGameModeListResponse;
import com.evveren.android.data.response.GetGenderVerifyListResponse;
import com.evveren.android.data.response.GetGreetingListResponse;
import com.evveren.android.data.response.GetGuideRewardsResponse;
import com.evveren.android.data.response.GetInsAuthUrlResponse;
import com.evveren.android.data.response.GetIntroduceResponse;
import com.evveren.android.data.response.GetInviteRewardResponse;
import com.evveren.android.data.response.GetLikeListResponse;
import com.evveren.android.data.response.GetMatchListResponse;
import com.evveren.android.data.response.GetMatchRoomHistoryResponse;
import com.evveren.android.data.response.GetMonitoringUploadReponse;
import com.evveren.android.data.response.GetMyInformationResponse;
import com.evveren.android.data.response.GetNearbyCardListResponse;
import com.evveren.android.data.response.GetNewAgoraChannelKeyResponse;
import com.evveren.android.data.response.GetNewImTokenResponse;
import com.evveren.android.data.response.GetNewMatchOptionsResponse;
import com.evveren.android.data.response.GetNormalListResponse;
import com.evveren.android.data.response.GetOnlineNumberResponse;
import com.evveren.android.data.response.GetOthersMoneyResponse;
import com.evveren.android.data.response.GetOthersPrivateCallFeeResponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.GetQuickMessagesResponse;
import com.evveren.android.data.response.GetRebuyResponse;
import com.evveren.android.data.response.GetReceiveRewardIdsResponse;
import com.evveren.android.data.response.GetRecentInsMediaResponse;
import com.evveren.android.data.response.GetRecentListResponse;
import com.evveren.android.data.response.GetRedeemProductListResponse;
import com.evveren.android.data.response.GetRemoteConfigResponse;
import com.evveren.android.data.response.GetRewardResponse;
import com.evveren.android.data.response.GetShareLinkResponse;
import com.evveren.android.data.response.GetTranslatorTokenResponse;
import com.evveren.android.data.response.GetTwoPFriendStatusResponse;
import com.evveren.android.data.response.GetVideoMatchOptionV3Response;
import com.evveren.android.data.response.GoddessWallResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.IdolModeInfoResponse;
import com.evveren.android.data.response.InsSyncResponse;
import com.evveren.android.data.response.LastestChangeInfoResponse;
import com.evveren.android.data.response.LoginConfigResponse;
import com.evveren.android.data.response.LoginResponse;
import com.evveren.android.data.response.MatchTagResponse;
import com.evveren.android.data.response.MuteConversationNotificationRequest;
import com.evveren.android.data.response.NearbyLikeResponse;
import com.evveren.android.data.response.NewGemAmountResponse;
import com.evveren.android.data.response.NotificationsSettingListResponse;
import com.evveren.android.data.response.PayToUnbanResponse;
import com.evveren.android.data.response.PrimeDetailResponse;
import com.evveren.android.data.response.ReclaimDailyTaskResponse;
import com.evveren.android.data.response.ReclaimFemaleRewardsRespone;
import com.evveren.android.data.response.RecoverMatchResponse;
import com.evveren.android.data.response.RedeemGemsToScoreResponse;
import com.evveren.android.data.response.RedeemProductResponse;
import com.evveren.android.data.response.RedeemSmileToScoreReponse;
import com.evveren.android.data.response.RegisterAvatarResponse;
import com.evveren.android.data.response.SaveCertifyImagesRequest;
import com.evveren.android.data.response.ScheduleDeleteAccountResponse;
import com.evveren.android.data.response.SearchUsersByUsernameResponse;
import com.evveren.android.data.response.SendGiftResponse;
import com.evveren.android.data.response.SendInviteListResponse;
import com.evveren.android.data.response.SendVideoChatNotificationResponse;
import com.evveren.android.data.response.SetConversationLastDeletedAtResponse;
import com.evveren.android.data.response.SetMyInformationResponse;
import com.evveren.android.data.response.ShareLinkResponse;
import com.evveren.android.data.response.SpotLightsResponse;
import com.evveren.android.data.response.StartMatchResponse;
import com.evveren.android.data.response.StartOfMatchResponse;
import com.evveren.android.data.response.SyncWithFacebookResponse;
import com.evveren.android.data.response.UnlockLikerResponse;
import com.evveren.android.data.response.UpdateProfilePictureResponse;
import com.evveren.android.data.response.UpdateUserIconResponse;
import com.evveren.android.data.response.VIPDetailsResponse;
import com.evveren.android.data.response.VIPGemsResponse;
import com.evveren.android.data.response.WXPurchaseResultResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds a proxy from these annotations, so an endpoint is added by adding an
 * annotated method here. A method with no HTTP annotation, or one mixing Body with Multipart,
 * fails when Retrofit first parses it. The paths have no leading slash, so they are appended to
 * the base URL's own path rather than replacing it. Each returned Call sends nothing until execute
 * or enqueue and can run only once; clone it to send the same request again.
 */
public interface ApiEndpointServiceV2 {


    /**
     * The WeChat, Google and AccountKit logins post the same AccountKitLoginRequest class and
     * decode the same LoginResponse. A field added to either class therefore changes all three
     * calls, and the path is the only difference between them in this interface.
     */
    @POST("Account/loginWithWechat")
    Call<HttpResponse<LoginResponse>> weChatLogin(@Body AccountKitLoginRequest request);

    @POST("Account/loginWithGoogle")
    Call<HttpResponse<LoginResponse>> googleLogin(@Body AccountKitLoginRequest request);

    @POST("Account/loginWithAccountKit")
    Call<HttpResponse<LoginResponse>> accountKitLogin(@Body AccountKitLoginRequest request);

    /**
     * This method posts to Account/registerWithAccountKit. It and the Google and WeChat
     * registrations all send UploadRegisterInfoRequest and decode LoginResponse, the payload type
     * the logins return, so the result of signing up can be handled by the same code that handles
     * signing in.
     */
    @POST("Account/registerWithAccountKit")
    Call<HttpResponse<LoginResponse>> registerWithUploadInfo(@Body UploadRegisterInfoRequest request);

    @POST("Account/registerWithGoogle")
    Call<HttpResponse<LoginResponse>> registerWithGoogle(@Body UploadRegisterInfoRequest request);

    @POST("Account/registerWithWechat")
    Call<HttpResponse<LoginResponse>> registerWithWeChat(@Body UploadRegisterInfoRequest request);

    /**
     * The certify request decodes GetFemaleCertifyResponse, but its appeal variant reads
     * GetProfilePicturesResponse, the same payload as Upload/getProfilePicturesRequest. The two
     * certify calls return differently shaped data even though they sit side by side.
     */
    @POST("Upload/getFemaleCertifyRequest")
    Call<HttpResponse<GetFemaleCertifyResponse>> getFemaleCertifyRequest(@Body GetFemaleCertifyRequest request);

    @POST("Upload/getFemaleCertifyAppealRequest")
    Call<HttpResponse<GetProfilePicturesResponse>> getFemaleCertifyAppealRequest(@Body GetFemaleCertifyAppealRequest request);

    /**
     * The body goes to Account/setPhoneNumber, and the payload is a plain BaseResponse, so the
     * reply carries no typed data beyond that base class.
     */
    @POST("Account/setPhoneNumber")
    Call<HttpResponse<BaseResponse>> verifyPhoneNumber(@Body SetPhoneNumberRequest request);

    @POST("Account/checkUserName")
    Call<HttpResponse<CheckUserNameResponse>> checkUserName(@Body CheckUserNameRequest request);

    /**
     * The payload type is Object, so no model class constrains the setMode reply. Callers receive
     * whatever the converter produces for an untyped value and must inspect it themselves.
     */
    @POST("Account/setMode")
    Call<HttpResponse<Object>> postSetMode(@Body SetModeRequest request);

    /**
     * Match/matchRequest and MatchRequest's Online, Nearby and Voice create endpoints all decode
     * StartMatchResponse. A change to that class affects the generic match request and each
     * per-mode one at once.
     */
    @POST("Match/matchRequest")
    Call<HttpResponse<StartMatchResponse>> matchRequest(@Body StartMatchRequest request);

    //取消配對
    @POST("MatchRequest/cancel")
    Call<HttpResponse<BaseResponse>> cancelMatchRequest(@Body CancelMatchRequest request);

    //配對房間回報
    @POST("MatchRoom/matchReport")
    Call<HttpResponse<BaseResponse>> matchReport(@Body MatchReportRequest request);

    //配對房間回報
    @POST("MatchRoom/startOfMatch")
    Call<HttpResponse<StartOfMatchResponse>> startOfMatch(@Body StartOfMatchRequest request);

    //配對房間回報
    @POST("MatchRoom/v2/endOfMatch")
    Call<HttpResponse<EndOfMatchResponse>> endOfMatch(@Body EndOfMatchRequest request);

    @POST("MatchRoom/rate")
    Call<HttpResponse<BaseResponse>> rateMatch(@Body RateMatchRequest request);

    //找房間內的人配對
    @POST("Match/matchWith")
    Call<HttpResponse<BaseResponse>> matchWith(@Body MatchWithRequest request);

    //房間內按讚
    @POST("MatchRoom/like")
    Call<HttpResponse<BaseResponse>> matchRoomLike(@Body MatchRoomLikeRequest request);

    //房間內不按讚
    @POST("MatchRoom/dislike")
    Call<HttpResponse<BaseResponse>> matchRoomDislike(@Body MatchRoomLikeRequest request);

    /**
     * The video and voice history reports send the same HistoryReportRequest class. The Video or
     * Voice path segment is the only thing that separates them here.
     */
    @POST("History/Video/report")
    Call<HttpResponse<BaseResponse>> HistoryVideoReport(@Body HistoryReportRequest request);

    @POST("History/Voice/report")
    Call<HttpResponse<BaseResponse>> HistoryVoiceReport(@Body HistoryReportRequest request);

    /**
     * NewMatchReportRequest is also the body of Conversation/report. A report object built here
     * can be posted to either endpoint unchanged, and any field added for one is sent to both.
     */
    @POST("Match/report")
    Call<HttpResponse<BaseResponse>> newMatchReport(@Body NewMatchReportRequest request);

    /**
     * The four MatchPlus endpoints (voice and plain, request and accept) share MatchPlusRequest
     * and CreateConversationResponse with Conversation/get. Each of them yields a conversation
     * payload of the same shape, and createFromMatch decodes that type too.
     */
    @POST("Conversation/MatchPlus/requestVoice")
    Call<HttpResponse<CreateConversationResponse>> requestVoicePlus(@Body MatchPlusRequest request);

    @POST("Conversation/MatchPlus/request")
    Call<HttpResponse<CreateConversationResponse>> requestMatchPlus(@Body MatchPlusRequest request);

    @POST("Conversation/MatchPlus/acceptVoice")
    Call<HttpResponse<CreateConversationResponse>> acceptVoicePlus(@Body MatchPlusRequest request);

    @POST("Conversation/MatchPlus/accept")
    Call<HttpResponse<CreateConversationResponse>> acceptMatchPlus(@Body MatchPlusRequest request);

    //配對房間回報
    @POST("MatchRoom/matchInitiateReport")
    Call<HttpResponse<BaseResponse>> matchInitiateReport(@Body MatchRoomReportRequest request);

    //房間內送禮物
    @POST("MatchRoom/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendMatchRoomGift(@Body SendMatchRoomGiftRequest request);

    //傳送房間內反應
    @POST("MatchRoom/sendReaction")
    Call<HttpResponse<BaseResponse>> sendReaction(@Body SendReactionRequest request);

    //最新版本
    @POST("AppInfo/getLatestChangeInfo")
    Call<HttpResponse<LastestChangeInfoResponse>> getLatestChangeInfo(@Body GetLatestChangeInfoRequest request);

    //每日任務
    @POST("DailyTasks/indexV2")
    Call<HttpResponse<GetDailyTaskResponse>> getDailyTasks(@Body BaseRequest request);

    /**
     * Reclaiming a task decodes ReclaimDailyTaskResponse, while remindMe returns only a
     * BaseResponse. The task list itself comes from DailyTasks/indexV2, which needs no request
     * fields beyond BaseRequest.
     */
    @POST("DailyTasks/reclaim")
    Call<HttpResponse<ReclaimDailyTaskResponse>> reclaimDailyTask(@Body ReclaimDailyTaskRequest request);

    @POST("DailyTasks/remindMe")
    Call<HttpResponse<BaseResponse>> remindDailyTask(@Body RemindDailyTaskRequest request);

    /**
     * This store endpoint has its own request class and a payload class kept in the request
     * package. The coin-product store calls further down instead share GetCoinProductRequest and
     * GetCoinProductsResponse.
     */
    @POST("Store/getProducts")
    Call<HttpResponse<GetStoreListResponse>> getStoreList(@Body GetStoreListRequest request);

    @POST("Share/getShareLinks")
    Call<HttpResponse<GetShareLinkResponse>> getShareLinks(@Body BaseRequest getReconnectProductListRequest);

    /**
     * Store/getReconnects shares its request and payload classes with getSuperMessages,
     * getUnlockLikeProfiles and the templated Store/{type} method. For example,
     * getStoreProductList("getReconnects", req) builds the same URL and body as this method.
     */
    @POST("Store/getReconnects")
    Call<HttpResponse<GetCoinProductsResponse>> getReconnectProductList(@Body GetCoinProductRequest getReconnectProductListRequest);

    /**
     * Conversation gifts reuse SendMatchRoomGiftRequest and SendGiftResponse from the match-room
     * gift call. Both gift flows serialize and parse identically and differ only by path.
     */
    @POST("Conversation/sendGift")
    Call<HttpResponse<SendGiftResponse>> sendConversationGift(@Body SendMatchRoomGiftRequest sendGiftRequest);

    //購買提交
    @POST("Charge/startTransaction")
    Call<HttpResponse<CreatePurchaseResponse>> createPurchase(@Body CreatePurchaseRequest request);

    /**
     * Charge/startTransaction and Charge/wechat/create both send CreatePurchaseRequest but decode
     * different payloads. This androidPay completion takes its own FinishPurchaseRequest, while
     * the WeChat result is read through Charge/wechat/query with CheckWXPurchaseRequest.
     */
    @POST("Charge/androidPay")
    Call<HttpResponse<FinishPurchaseResponse>> finishTransaction(@Body FinishPurchaseRequest request);

    //微信購買預處理
    @POST("Charge/wechat/create")
    Call<HttpResponse<CreateWXPurchaseResponse>> createWXPurchase(@Body CreatePurchaseRequest request);

    //查詢微信購買記錄
    @POST("Charge/wechat/query")
    Call<HttpResponse<WXPurchaseResultResponse>> checkWXPurchase(@Body CheckWXPurchaseRequest request);

    //驗證Google訂閱
    @POST("Subscription/GooglePlay/Receipt/validate")
    Call<HttpResponse<ActiveSubsResponse>> confirmSubscription(@Body SubscribeConfirmRequest request);

    //傳送事件
    @POST("ClientEvents/add")
    Call<HttpResponse<BaseResponse>> sendEvent(@Body SendClientEventRequest sendEventRequest);

    //取得好友專用連結
    @POST("Share/getAddFriendsLinks")
    Call<HttpResponse<GetAddFriendsLinksResponse>> getAddFriendsLinks(@Body GetAddFriendsLinksRequest getAddFriendsLinksRequest);

    /**
     * The push token travels inside UpdateFirebasePushTokenRequest to Account/setPushKitToken, so
     * the request class name and the endpoint name refer to different token services. Only a
     * BaseResponse comes back.
     */
    @POST("Account/setPushKitToken")
    Call<HttpResponse<BaseResponse>> setPushKitToken(@Body UpdateFirebasePushTokenRequest updateFirebasePushTokenRequest);

    // 登出
    @POST("Account/logout")
    Call<HttpResponse<BaseResponse>> logOut(@Body BaseRequest logoutRequest);

    // 新增通訊錄
    @POST("Friend/uploadTelContacts")
    Call<HttpResponse<BaseResponse>> uploadContact(@Body UploadContactRequest uploadContactRequest);

    /**
     * Blocking posts a BlockRequest, and the current list is read back through BlockList/get with
     * a bare BaseRequest into BlockListResponse.
     */
    @POST("BlockList/add")
    Call<HttpResponse<BaseResponse>> blockListAdd(@Body BlockRequest addOnBlackListRequest);

    @POST("Friend/report")
    Call<HttpResponse<BaseResponse>> report(@Body UserReportRequest userReportRequest);

    /**
     * Fetching and saving quick replies both decode GetQuickMessagesResponse. The reply to
     * QuickReply/sortText can therefore be parsed and applied the same way as the initial fetch.
     */
    @POST("QuickReply/texts")
    Call<HttpResponse<GetQuickMessagesResponse>> getQuickMessages(@Body BaseRequest getQuickMessageRequest);

    // 儲存快速消息
    @POST("QuickReply/sortText")
    Call<HttpResponse<GetQuickMessagesResponse>> saveQuickMessages(@Body QuickMessagesSaveRequest quickMessagesSaveRequest);

    @POST("Friend/getContactFriendsPhoneNumber")
    Call<HttpResponse<GetContactFriendPhoneNumberResponse>> getContactFriendPhoneNumber(@Body BaseRequest getContactFriendPhoneNumberRequest);

    @POST("Friend/sendSMS")
    Call<HttpResponse<BaseResponse>> sendSms(@Body SendSmsRequest sendSmsRequest);

    // 搜尋用戶名稱
    @POST("Friend/searchByUsername")
    Call<HttpResponse<SearchUsersByUsernameResponse>> search(@Body SearchUsersByUsernameRequest searchUsersByUsernameRequest);

    /**
     * The friend list, pending invites, contact phone numbers and block list are all fetched with
     * a bare BaseRequest. None of these reads takes paging or filter fields in its body.
     */
    @POST("Friend/getFriends")
    Call<HttpResponse<GetFriendListResponse>> getFriendList(@Body BaseRequest getFriendListRequest);

    @POST("BlockList/get")
    Call<HttpResponse<BlockListResponse>> blockListGet(@Body BaseRequest getBlockListRequest);

    // 刪除好友
    @POST("Friend/removeFriend")
    Call<HttpResponse<BaseResponse>> removeFriend(@Body RemoveFriendV2Request removeFriendRequest);

    // 拒絕好友的邀請
    @POST("Friend/removeInvitation")
    Call<HttpResponse<BaseResponse>> rejectAddFriend(@Body RejectAddFriendRequest rejectAddFriendRequest);

    // 新增好友
    @POST("Friend/addFriend")
    Call<HttpResponse<AddFriendV2Response>> addFriend(@Body AddFriendV2Request addFriendRequest);

    @POST("Friend/getInvites")
    Call<HttpResponse<GetAddFriendListResponse>> getAddFriendList(@Body BaseRequest getAddFriendRequest);

    @POST("InviteCode/register")
    Call<HttpResponse<BaseResponse>> regInviteCode(@Body InviteCodeRequest regInviteCodeRequest);

    /**
     * completeInformation, Profile/update and Account/setMyInformation all decode
     * SetMyInformationResponse. The latter two also share SetMyInformationRequest, so the same
     * object can be posted to either path.
     */
    @POST("Account/completeInformation")
    Call<HttpResponse<SetMyInformationResponse>> completeInformation(@Body CompleteInformationRequest completeInformationRequest);

    /**
     * GetOthersMoneyRequest is also the body of getOthersPrivateCallFee, which decodes
     * GetOthersPrivateCallFeeResponse instead. One request object can be sent to either endpoint
     * and yields a different payload type from each.
     */
    @POST("Account/getOthersMoney")
    Call<HttpResponse<GetOthersMoneyResponse>> getOthersMoney(@Body GetOthersMoneyRequest getOthPrivateCallFeeRequest);

    @POST("Invite/claimInvitationGems")
    Call<HttpResponse<ClaimInvitationGemsResponse>> claimInvitationGems(@Body BaseRequest claimInvitationGemsRequest);

    @POST("Questionnaire/sexualPreference")
    Call<HttpResponse<BaseResponse>> completeSurvey(@Body CompleteSurveyRequest request);

    /**
     * The spotlight user list needs only a BaseRequest. The accept-or-refuse reply further down
     * posts its own SpotlightTestRequest and gets back a BaseResponse.
     */
    @POST("Spotlight/users")
    Call<HttpResponse<SpotLightsResponse>> loadSpotLights(@Body BaseRequest loadSpotLightsRequest);

    @POST("Profile/FirstName/check")
    Call<HttpResponse<BaseResponse>> checkFirstName(@Body CheckFirstNameRequest checkFirstNameRequest);

    @POST("Profile/update")
    Call<HttpResponse<SetMyInformationResponse>> updateUserProfile(@Body SetMyInformationRequest request);

    @POST("Account/setMyInformation")
    Call<HttpResponse<SetMyInformationResponse>> setMyInformation(@Body SetMyInformationRequest request);

    @POST("Account/getEditFormInfo")
    Call<HttpResponse<GetEditFromInfoResponse>> getEditFormInfo(@Body BaseRequest request);

    @POST("Account/setLBSLocationV2")
    Call<HttpResponse<BaseResponse>> setLBSLocation(@Body SendLbsRequest request);

    /**
     * App information is wrapped in GetAppInfoWrapperResponse rather than a direct info class.
     * Callers unwrap that payload inside HttpResponse before reading the fields.
     */
    @POST("AppInfo/getAppInfo")
    Call<HttpResponse<GetAppInfoWrapperResponse>> getAppInformations(@Body GetAppInfoRequest getAppInfoRequest);

    @POST("Filter/getOptions")
    Call<HttpResponse<GetFilterOptionsResponse>> getFilterOptions(@Body BaseRequest getFilterOptionRequest);

    /**
     * This endpoint shares GetProfilePicturesResponse with the female-certify appeal request.
     * Changes to that payload class alter what both Upload endpoints decode.
     */
    @POST("Upload/getProfilePicturesRequest")
    Call<HttpResponse<GetProfilePicturesResponse>> getProfilePicturesRequest(@Body GetProfilePicturesRequest getProfilePicturesRequest);

    /**
     * The Hollaween endpoints here, sendScare and the screenshotUpload multipart call use that
     * path prefix as written. sendScare reuses SendSmileRequest from MatchRoom/sendSmile, so the
     * two send the same body shape.
     */
    @POST("Hollaween/shareScreenshot")
    Call<HttpResponse<BaseResponse>> sendScreenshot(@Body ShareScreenshotRequest shareScreenshotRequest);

    /**
     * Of the Instagram calls, getAuthUrl, isSynced and disconnect post a bare BaseRequest. Only
     * sync and Media/getRecent carry their own request classes.
     */
    @POST("Instagram/getAuthUrl")
    Call<HttpResponse<GetInsAuthUrlResponse>> getInsAuthUrl(@Body BaseRequest getInsAuthUrlRequest);

    @POST("Instagram/sync")
    Call<HttpResponse<BaseResponse>> syncIns(@Body SyncInsRequest syncInsRequest);

    @POST("Instagram/Media/getRecent")
    Call<HttpResponse<GetRecentInsMediaResponse>> getRecentInsMedia(@Body GetRecentInsMediaRequest getRecentInsMediaRequest);

    @POST("Instagram/isSynced")
    Call<HttpResponse<InsSyncResponse>> isInsSync(@Body BaseRequest baseRequest);

    @POST("Instagram/disconnect")
    Call<HttpResponse<BaseResponse>> disconnectIns(@Body BaseRequest baseRequest);

    /**
     * Facebook login has its own FacebookLoginV2Request body but decodes the same LoginResponse as
     * the other sign-in endpoints. All login results can be handled alike.
     */
    @POST("Account/loginWithFacebook")
    Call<HttpResponse<LoginResponse>> facebookLogin(@Body FacebookLoginV2Request facebookLoginRequest);

    @POST("Invite/SuccessInvite/getAll")
    Call<HttpResponse<GetAllInviteListResponse>> getAllInviteList(@Body BaseRequest baseRequest);

    /**
     * Syncing with Facebook and reading albums use separate request and response pairs. Neither
     * shares a class with the Facebook login above.
     */
    @POST("Account/syncWithFacebook")
    Call<HttpResponse<SyncWithFacebookResponse>> syncWithFacebook(@Body SyncWithFacebookRequest syncWithFacebookRequest);

    @POST("Facebook/Albums/get")
    Call<HttpResponse<GetFacebookAlbumsResponse>> getFacebookAlbums(@Body GetFacebookAlbumsRequest getFacebookAlbumsRequest);

    /**
     * The v2 set and get of match options both decode GetVideoMatchOptionV3Response. The setter's
     * reply therefore carries the same option structure the getter returns, and callers can
     * refresh state from either.
     */
    @POST("MatchOptions/v2/setMatchOptions")
    Call<HttpResponse<GetVideoMatchOptionV3Response>> setVideoMatchOptionV2(@Body SetVideoMatchOptionV2Request setVideoMatchOptionRequest);

    @POST("MatchOptions/v2/getMatchOptions")
    Call<HttpResponse<GetVideoMatchOptionV3Response>> getVideoMatchOptionV2(@Body BaseRequest baseRequest);

    @POST("Spotlight/acceptOrRefuse")
    Call<HttpResponse<BaseResponse>> confirmSpotlightTest(@Body SpotlightTestRequest spotlightTestRequest);

    @POST("GemRebuy/index")
    Call<HttpResponse<GetRebuyResponse>> getRebuy(@Body BaseRequest rebuyRequest);

    /**
     * Recent matches are read with GetMatchListRequest into GetMatchListResponse. Delete, recover,
     * unmatch and room history below each take a different request class, except delete and
     * recover, which share one.
     */
    @POST("Match/Recent/get")
    Call<HttpResponse<GetMatchListResponse>> getMatchList(@Body GetMatchListRequest getMatchRequest);

    /**
     * Delete and recover both post RecoverMatchRequest, so one object can drive either direction.
     * Only recover decodes a typed payload, RecoverMatchResponse, while delete reads a plain
     * BaseResponse.
     */
    @POST("Match/delete")
    Call<HttpResponse<BaseResponse>> deleteMatch(@Body RecoverMatchRequest deleteMatchRequest);

    @POST("Match/recover")
    Call<HttpResponse<RecoverMatchResponse>> recoverMatch(@Body RecoverMatchRequest recoverMatchRequest);

    @POST("Match/unmatch")
    Call<HttpResponse<BaseResponse>> unmatch(@Body UnmatchRequest unmatchRequest);

    @POST("Match/getMatchRoomHistory")
    Call<HttpResponse<GetMatchRoomHistoryResponse>> getMatchRoomHistory(@Body GetMatchRoomHistoryRequest getMatchRoomHistoryRequest);

    /**
     * The body is a plain BaseRequest and the options travel as query parameters, one per map
     * entry, each value formatted with Float's toString. For example, a map holding minAge=18f and
     * maxAge=30.5f adds minAge=18.0 and maxAge=30.5 to the URL, in the map's iteration order. Keys
     * and values are URL-encoded. A null key or value makes Retrofit throw
     * IllegalArgumentException when the request is created, so nothing is sent.
     */
    @POST("Filter/updateOptions")
    Call<HttpResponse<BaseResponse>> updateFilterOptions(@Body BaseRequest baseRequest, @QueryMap Map<String, Float> options);

    // 去除消息免打扰
    @POST("Conversation/Notification/unmute")
    Call<HttpResponse<BaseResponse>> unmuteConversation(@Body MuteConversationRequest muteConversationRequest);

    // 開啟消息免打扰
    @POST("Conversation/Notification/mute")
    Call<HttpResponse<BaseResponse>> muteConversation(@Body MuteConversationRequest muteConversationRequest);

    /**
     * Unlike the mute and unmute calls above, which post MuteConversationRequest, this endpoint
     * takes MuteConversationNotificationRequest, a class kept in the response package. It returns
     * only a BaseResponse.
     */
    @POST("Conversation/muteNotification")
    Call<HttpResponse<BaseResponse>> muteConversationNotification(@Body MuteConversationNotificationRequest muteConversationNotificationRequest);

    @POST("Conversation/PCGirl/list")
    Call<HttpResponse<GoddessWallResponse>> loadGoddessWall(@Body LoadGoddessRequest request);

    /**
     * Coin products are listed here and exchanged through Coins/exchange with
     * RedeemCoinsProductRequest. The two use different payload classes,
     * AllCoinsRedeemProductsResponse and RedeemProductResponse.
     */
    @POST("Coins/getProducts")
    Call<HttpResponse<AllCoinsRedeemProductsResponse>> getCoinsProducts(@Body GetCoinsRedeemProductsRequest request);

    /**
     * Redeeming smiles for match score posts a bare BaseRequest, so the amount is not chosen in
     * the body. The opposite direction, score to gems, sends a RedeemGemsToScoreRequest.
     */
    @POST("MatchScore/redeemMatchScoreWithSmiles")
    Call<HttpResponse<RedeemSmileToScoreReponse>> redeemSmileToScore(@Body BaseRequest request);

    @POST("Conversation/payToMessage")
    Call<HttpResponse<CreateConversationWithGemsResponse>> createConversationWithGems(@Body CreateConversationWithGemsRequest createConversationRequest);

    // 取得活動訂閱
    @POST("Subscription/Active/get")
    Call<HttpResponse<ActiveSubsResponse>> getActiveSubscriptions(@Body BaseRequest activeSubsRequest);

    // 抓住獎勵
    @POST("Report/getReward")
    Call<HttpResponse<GetRewardResponse>> getReward(@Body GetRewardRequest getRewardRequest);

    // 按讚之名單
    @POST("Nearby/Relationship/likedby")
    Call<HttpResponse<GetLikeListResponse>> getLikeList(@Body GetLikeListRequest getLikeRequest);

    /**
     * Multipart upload: each RequestBody becomes a form field named by its Part value (token, uid,
     * roomId), sent with the content type the caller gave that body. The file part takes its field
     * name and filename from the MultipartBody.Part itself, which is why its Part annotation
     * carries no name. Parts appear in the body in parameter order.
     */
    @Multipart
    @POST("MatchRoom/matchReportUpload")
    Call<HttpResponse<Object>> uploadReportScreenshot(@Part("token") RequestBody token, @Part("uid") RequestBody uid, @Part("roomId") RequestBody roomId, @Part MultipartBody.Part file);

    /**
     * The nearby card actions all post NearbyLikeRequest. Like, unlike and undislike decode
     * NearbyLikeResponse, but dislike reads only a BaseResponse, so a dislike reply carries none
     * of the fields the other three return.
     */
    @POST("Nearby/Card/like")
    Call<HttpResponse<NearbyLikeResponse>> nearbyLike(@Body NearbyLikeRequest nearbyLikeRequest);

    @POST("Nearby/Card/dislike")
    Call<HttpResponse<BaseResponse>> nearbyDislike(@Body NearbyLikeRequest nearbyDislikeRequest);

    @POST("Nearby/Card/unlike")
    Call<HttpResponse<NearbyLikeResponse>> nearbyUnlike(@Body NearbyLikeRequest nearbyUnlikeRequest);

    @POST("Nearby/Card/undislike")
    Call<HttpResponse<NearbyLikeResponse>> nearbyUndislike(@Body NearbyLikeRequest nearbyUndislikeRequest);

    /**
     * Unlocking a liker has its own request and payload types. The product list for that purchase
     * comes from Store/getUnlockLikeProfiles, which shares the coin-product request class.
     */
    @POST("Nearby/Card/unlock")
    Call<HttpResponse<UnlockLikerResponse>> unlockLiker(@Body UnlockLikerRequest unlockLikerRequest);

    @POST("Store/getAllProducts")
    Call<HttpResponse<AllProductsResponse>> getAllProducts(@Body LoadAllProductsRequest request);

    /**
     * Ending a video or a voice chat posts the same EndVideoCallRequest class. The VideoChat or
     * VoiceChat path segment selects the kind of call.
     */
    @POST("Conversation/VideoChat/end")
    Call<HttpResponse<BaseResponse>> endVideoChat(@Body EndVideoCallRequest endVideoChatRequest);

    @POST("Conversation/VoiceChat/end")
    Call<HttpResponse<BaseResponse>> endVoiceChat(@Body EndVideoCallRequest endVoiceChatRequest);

    // 取得TranslatorToken
    @POST("Account/TranslatorToken/get")
    Call<HttpResponse<GetTranslatorTokenResponse>> getTranslatorToken(@Body BaseRequest getTranslatorTokenRequest);

    /**
     * Voice and video call start and cancel all take SendVideoChatNotificationRequest. Only the
     * two start endpoints decode SendVideoChatNotificationResponse; both cancels return a plain
     * BaseResponse, so the object built to start a call can be reused to cancel it.
     */
    @POST("Conversation/VoiceChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startVoiceCall(@Body SendVideoChatNotificationRequest startVoiceCallRequest);

    @POST("Conversation/VideoChat/start")
    Call<HttpResponse<SendVideoChatNotificationResponse>> startVideoCall(@Body SendVideoChatNotificationRequest startVideoCallRequest);

    @POST("Conversation/VoiceChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelStartVoiceCall(@Body SendVideoChatNotificationRequest startVoiceCallRequest);

    @POST("Conversation/VideoChat/cancel")
    Call<HttpResponse<BaseResponse>> cancelStartVideoCall(@Body SendVideoChatNotificationRequest startVideoCallRequest);

    @POST("Conversation/sendMessageNotification")
    Call<HttpResponse<BaseResponse>> sendMessageNotification(@Body SendMessageNotificationRequest sendMessageRequest);

    /**
     * Paying to unban needs no fields beyond BaseRequest. The result is read from
     * PayToUnbanResponse.
     */
    @POST("Account/payToUnban")
    Call<HttpResponse<PayToUnbanResponse>> payToUnban(@Body BaseRequest payToUnbanRequest);

    @POST("GameVotes/create")
    Call<HttpResponse<BaseResponse>> voteGame(@Body VoteGameRequest voteGameRequest);

    /**
     * Claiming the gender package and reading the gem package both post VIPGemsRequest but decode
     * different payloads, ClaimPrimeResponse and VIPGemsResponse.
     */
    @POST("Subscription/VIP/GenderPackage/reclaim")
    Call<HttpResponse<ClaimPrimeResponse>> claimPrimReward(@Body VIPGemsRequest claimPrimeRequest);

    @POST("Subscription/VIP/GemPackage/get")
    Call<HttpResponse<VIPGemsResponse>> getVIPGems(@Body VIPGemsRequest vipGemsRequest);

    @POST("Conversation/getList")
    Call<HttpResponse<GetConversationListResponse>> getConversationList(@Body BaseRequest getConversationListRequest);

    /**
     * getDetails and getAllDetails both decode VIPDetailsResponse, while getAllDetailsV2 reads
     * PrimeDetailResponse. Moving between the V2 path and the older ones means switching payload
     * classes.
     */
    @POST("Subscription/VIP/getDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPDetails(@Body BaseRequest vipDetailsRequest);

    @POST("Subscription/VIP/getAllDetails")
    Call<HttpResponse<VIPDetailsResponse>> getVIPAllDetails(@Body BaseRequest vipAllDetailsRequest);

    @POST("Subscription/VIP/getAllDetailsV2")
    Call<HttpResponse<PrimeDetailResponse>> getPrimeDetail(@Body BaseRequest vipAllDetailsRequest);

    /**
     * The invited list is sent with SendInviteListRequest and answered with
     * SendInviteListResponse. The related reads in this interface, Invite/SuccessInvite/getAll and
     * Invite/getInvitationReward, take only BaseRequest.
     */
    @POST("Invite/sendInvitedList")
    Call<HttpResponse<SendInviteListResponse>> sendInvitedList(@Body SendInviteListRequest request);

    @POST("Coins/exchange")
    Call<HttpResponse<RedeemProductResponse>> redeemCoinsProduct(@Body RedeemCoinsProductRequest redeemProductRequest);

    /**
     * The last-deleted timestamp of a conversation is set through a dedicated request class. Its
     * reply is decoded into SetConversationLastDeletedAtResponse rather than a bare BaseResponse.
     */
    @POST("Conversation/setLastDeleted")
    Call<HttpResponse<SetConversationLastDeletedAtResponse>> setConversationLastDeletedAt(@Body SetConversationLastDeletedAtRequest conversationDeleteRequest);

    @POST("Conversation/report")
    Call<HttpResponse<BaseResponse>> conversationReport(@Body NewMatchReportRequest reportRequest);

    @POST("Conversation/Message/send")
    Call<HttpResponse<BaseResponse>> sendConversationMessage(@Body SendConversationMessageRequest sendConversationRequest);

    @POST("Conversation/sendCommand")
    Call<HttpResponse<BaseResponse>> sendCrossCommand(@Body CrossCommandRequest crossCommandRequest);

    /**
     * The all, greetings and normal conversation lists all post GetGreetingListRequest. The all
     * and normal lists share GetNormalListResponse, while greetings decodes
     * GetGreetingListResponse.
     */
    @POST("Conversation/List/all")
    Call<HttpResponse<GetNormalListResponse>> getCompleteList(@Body GetGreetingListRequest getNormalListRequest);

    @POST("Conversation/List/greetings")
    Call<HttpResponse<GetGreetingListResponse>> getGreetingList(@Body GetGreetingListRequest getGreetingListRequest);

    @POST("Conversation/List/normal")
    Call<HttpResponse<GetNormalListResponse>> getNormalList(@Body GetGreetingListRequest getNormalListRequest);

    @POST("Games/index")
    Call<HttpResponse<GetGameModeListResponse>> getGameModeList(@Body GetGameModeListRequest getGameModeListRequest);

    @POST("Profile/Pictures/update")
    Call<HttpResponse<UpdateProfilePictureResponse>> updateProfilePicture(@Body UpdateProfilePictureRequest updateProfilePictureRequest);

    /**
     * The TwoP friend status, invite-all and recent-invite endpoints post a bare BaseRequest and
     * decode GetTwoPFriendStatusResponse. An invite-all reply can therefore be handled like a
     * status refresh.
     */
    @POST("TwoP/getFriendListStatus")
    Call<HttpResponse<GetTwoPFriendStatusResponse>> getTwoPFriendStatus(@Body BaseRequest request);

    @POST("TwoP/inviteAllFriends")
    Call<HttpResponse<GetTwoPFriendStatusResponse>> inviteTwoPAllFriend(@Body BaseRequest request);

    /**
     * This method and inviteSentTwoPOneFriend post the same InviteOneFriendRequest to the same
     * TwoP/invite path. Choosing a method only chooses whether the reply is decoded as
     * TwoPInviteStatus or as TwoPInviteSentResultData.
     */
    @POST("TwoP/invite")
    Call<HttpResponse<TwoPInviteStatus>> inviteTwoPOneFriend(@Body InviteOneFriendRequest request);

    /**
     * The match-room TwoP invite reuses MatchRoomReportRequest, the body of
     * MatchRoom/matchInitiateReport. It decodes TwoPInviteStatus like the single-friend invite.
     */
    @POST("TwoP/matchRoomInvite")
    Call<HttpResponse<TwoPInviteStatus>> inviteDiscoverTwoP(@Body MatchRoomReportRequest request);

    @POST("TwoP/invite")
    Call<HttpResponse<TwoPInviteSentResultData>> inviteSentTwoPOneFriend(@Body InviteOneFriendRequest request);

    @POST("TwoP/getRecentInvite")
    Call<HttpResponse<GetTwoPFriendStatusResponse>> getTwoPRecentFriendStatus(@Body BaseRequest request);


    /**
     * The path argument replaces the {path} segment after URL encoding. For example, "A" yields
     * A/sendSuperMessage, while a value containing a slash is encoded as %2F instead of adding a
     * segment. A null path makes Retrofit throw IllegalArgumentException before sending.
     */
    @POST("{path}/sendSuperMessage")
    Call<HttpResponse<CreateSupMsgConversationResponse>> sendSuperMessage(@Path("path") String path, @Body CreateSupMsgConversationRequest createSupMessageRequest);

    @POST("Subscription/RemindMe/set")
    Call<HttpResponse<BaseResponse>> setPrimeRemind(@Body PrimeRemindRequest request);

    /**
     * The token and change_type fields are form parts, and proofImage carries its own name and
     * filename. Because Multipart and Body cannot be combined, every value this endpoint needs
     * must travel as a part.
     */
    @Multipart
    @POST("Account/requestChange")
    Call<HttpResponse<BaseResponse>> requestChange(@Part("token") RequestBody token, @Part("change_type") RequestBody changeType, @Part MultipartBody.Part proofImage);

    /**
     * Both social IDs are separate named parts beside the token and image. Each one must be
     * supplied as a RequestBody, even when empty, for the part to be present in the body.
     */
    @Multipart
    @POST("Account/requestGetFeatured")
    Call<HttpResponse<BaseResponse>> requestGetFeatured(@Part("token") RequestBody token, @Part("instagram_id") RequestBody instagramId, @Part("twitter_id") RequestBody twitterId, @Part MultipartBody.Part image);

    /**
     * This method and monitoringUpload both post to Monitoring/upload. This one sends token, type
     * and image, and the other adds a roomId part, so which method is called decides whether a
     * room id reaches the server.
     */
    @Multipart
    @POST("Monitoring/upload")
    Call<HttpResponse<BaseResponse>> monitorRequestUpload(@Part("token") RequestBody token, @Part("type") RequestBody type, @Part MultipartBody.Part image);

    @POST("MatchRequest/Online/create")
    Call<HttpResponse<StartMatchResponse>> sendOnlineMatchRequest(@Body SendOnlineMatchRequest sendOnlineRequest);

    // 註冊登入頁面
    @POST("Account/getLoginConfig")
    Call<HttpResponse<LoginConfigResponse>> getLoginConfig(@Body LoginConfigRequest loginConfigRequest);

    /**
     * Remote config and login config are requested with the same LoginConfigRequest object but
     * decode different payloads, GetRemoteConfigResponse and LoginConfigResponse.
     */
    @POST("Account/getRemoteConfig")
    Call<HttpResponse<GetRemoteConfigResponse>> getRemoteConfig(@Body LoginConfigRequest loginConfigRequest);

    @POST("Invite/getInvitationReward")
    Call<HttpResponse<GetInviteRewardResponse>> getInvitationReward(@Body BaseRequest baseRequest);

    @POST("MatchOptions/get")
    Call<HttpResponse<GetNewMatchOptionsResponse>> getNewMatchOptions(@Body BaseRequest getMatchOptionRequest);

    /**
     * The match mode and the per-mode options are set by separate calls. setMode takes
     * SetNewMatchModeRequest, and the Online, Nearby and Voice setters below each post their own
     * class, all reading only BaseResponse.
     */
    @POST("MatchOptions/setMode")
    Call<HttpResponse<BaseResponse>> setNewMatchMode(@Body SetNewMatchModeRequest request);

    @POST("MatchOptions/Online/set")
    Call<HttpResponse<BaseResponse>> setOnlineOption(@Body SetOnlineOptionRequest setOnlineOptionRequest);

    @POST("MatchOptions/Nearby/set")
    Call<HttpResponse<BaseResponse>> setNearbyOption(@Body SetNearbyOptionRequest setNearbyOptionRequest);

    @POST("MatchOptions/Voice/set")
    Call<HttpResponse<BaseResponse>> setVoiceOption(@Body SetVoiceOptionRequest setVoiceOptionRequest);

    /**
     * SendNearbyMatchRequest is also the body of Nearby/CardList, so one object can both create a
     * nearby match request and fetch the nearby card list. The create call decodes
     * StartMatchResponse and the card list decodes GetNearbyCardListResponse.
     */
    @POST("MatchRequest/Nearby/create")
    Call<HttpResponse<StartMatchResponse>> sendNearbyMatchRequest(@Body SendNearbyMatchRequest sendNearbyRequest);

    @POST("MatchRequest/Voice/create")
    Call<HttpResponse<StartMatchResponse>> sendVoiceMatchRequest(@Body SendVoiceMatchRequest sendVoiceRequest);

    /**
     * Cancelling a voice match request sends only a BaseRequest, unlike MatchRequest/cancel, which
     * posts a CancelMatchRequest.
     */
    @POST("MatchRequest/Voice/cancel")
    Call<HttpResponse<BaseResponse>> cancelVoiceRequest(@Body BaseRequest request);

    @POST("MatchScore/redeemGemsWithMatchScore")
    Call<HttpResponse<RedeemGemsToScoreResponse>> redeemScoreToGems(@Body RedeemGemsToScoreRequest sendOnlineRequest);

    /**
     * The OperationCredit records and reclaim endpoints form one pair with separate request and
     * response classes. The reclaim payload class is ReclaimFemaleRewardsRespone, spelled as
     * written.
     */
    @POST("OperationCredit/records")
    Call<HttpResponse<FemaleRewardsListResponse>> getFemaleRewardsList(@Body FemaleRewardsListRequest femaleRewardsListRequest);

    @POST("MatchScore/getRedeemProducts")
    Call<HttpResponse<GetRedeemProductListResponse>> getRedeemProductList(@Body BaseRequest sendOnlineRequest);

    @POST("DailyTasks/firstMatch")
    Call<HttpResponse<BaseResponse>> firstMatchTask(@Body FirstMatchTaskRequest sendOnlineRequest);

    // 切換通知設置
    @POST("Notifications/Settings/set")
    Call<HttpResponse<BaseResponse>> setNotificationSetting(@Body SetNotificationSettingRequest setNotificationSettingRequest);

    // 通知設置
    @POST("Notifications/Settings/get")
    Call<HttpResponse<NotificationsSettingListResponse>> getNotificationSetting(@Body BaseRequest baseRequest);


    /**
     * The guide rewards list is read with a bare BaseRequest. Redeeming one posts
     * RedeemGuideRewardRequest and decodes NewGemAmountResponse, so the redeem reply carries a gem
     * amount payload rather than the reward list.
     */
    @POST("Nearby/GuideReward/getAll")
    Call<HttpResponse<GetGuideRewardsResponse>> getGuideRewards(@Body BaseRequest getGuideRewardsRequest);

    @POST("Nearby/GuideReward/redeem")
    Call<HttpResponse<NewGemAmountResponse>> redeemGuideReward(@Body RedeemGuideRewardRequest redeemGuideRewardRequest);

    @POST("Hollaween/sendScare")
    Call<HttpResponse<BaseResponse>> sendScare(@Body SendSmileRequest sendScareRequest);

    @Multipart
    @POST("Monitoring/upload")
    Call<HttpResponse<BaseResponse>> monitoringUpload(@Part("token") RequestBody token, @Part("roomId") RequestBody roomId, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /**
     * Scheduling account deletion returns ScheduleDeleteAccountResponse. The reverse,
     * AccountDelete/cancel through resumeAccount, needs only a BaseRequest and reads a plain
     * BaseResponse.
     */
    @POST("AccountDelete/schedule")
    Call<HttpResponse<ScheduleDeleteAccountResponse>> scheduleDeleteAccount(@Body ScheduleDeleteAccountRequest request);

    @POST("AccountDelete/cancel")
    Call<HttpResponse<BaseResponse>> resumeAccount(@Body BaseRequest request);

    /**
     * Report/notReceivedIds has its own request and payload pair. It is separate from
     * Report/getReward, which takes GetRewardRequest.
     */
    @POST("Report/notReceivedIds")
    Call<HttpResponse<GetReceiveRewardIdsResponse>> getReceiveRewardIds(@Body GetReceiveRewardIdsRequest getReceiveRewardIdsRequest);

    @POST("OperationCredit/reclaim")
    Call<HttpResponse<ReclaimFemaleRewardsRespone>> reclaimFemaleRewards(@Body ReclaimFemaleRewardsRequest request);

    @POST("Store/getSuperMessages")
    Call<HttpResponse<GetCoinProductsResponse>> getSupMsgProductList(@Body GetCoinProductRequest request);

    @POST("Store/getUnlockLikeProfiles")
    Call<HttpResponse<GetCoinProductsResponse>> getLikeMeProductList(@Body GetCoinProductRequest request);

    // 私人通話-繼續
    @POST("Conversation/PrivateCall/renew")
    Call<HttpResponse<ContinuePrivateCallResponse>> continuePrivateCall(@Body ContinuePrivateCallRequest continueCallPaidRequest);

    /**
     * Video and voice history share GetRecentListRequest and GetRecentListResponse. The Video or
     * Voice path segment is the only difference between the two calls.
     */
    @POST("History/Video")
    Call<HttpResponse<GetRecentListResponse>> getVideoRecentList(@Body GetRecentListRequest getVideoHistoryRequest);

    @POST("History/Voice")
    Call<HttpResponse<GetRecentListResponse>> getVoiceRecentList(@Body GetRecentListRequest getVideoHistoryRequest);

    @POST("AppInfo/getAndroidAppFilters")
    Call<HttpResponse<GetFilterEntryListResponse>> getFilterList(@Body BaseRequest getAndroidFilterRequest);

    /**
     * This upload names its room part room_id, while the other multipart calls use roomId. Part
     * names are sent exactly as annotated, so each must match what its endpoint reads. Unlike the
     * other uploads, it decodes ShareLinkResponse.
     */
    @Multipart
    @POST("Hollaween/screenshotUpload")
    Call<HttpResponse<ShareLinkResponse>> uploadMixScreenshot(@Part("token") RequestBody token, @Part("room_id") RequestBody roomId, @Part MultipartBody.Part image);

    /**
     * The end-of-match screenshot is sent as token and roomId parts plus the image part, and it
     * returns only a BaseResponse.
     */
    @Multipart
    @POST("MatchRoom/matchEndUpload")
    Call<HttpResponse<BaseResponse>> uploadMonitorScreenshot(@Part("token") RequestBody token, @Part("roomId") RequestBody roomId, @Part MultipartBody.Part image);

    /**
     * Upload/getReportRequest, getMonitoringRequest and getAgoraDebugRequest each use their own
     * JSON-free request class and payload class. None of them is multipart, so no image bytes
     * travel in these calls.
     */
    @POST("Upload/getReportRequest")
    Call<HttpResponse<GetReportUploadReponse>> getReportRequest(@Body GetReportUploadRequest requestBody);

    @POST("Upload/getMonitoringRequest")
    Call<HttpResponse<GetMonitoringUploadReponse>> getMonitoringRequest(@Body GetMonitoringUploadRequest requestBody);

    @POST("Upload/getAgoraDebugRequest")
    Call<HttpResponse<GetAgoraDebugResponse>> getAgoraDebugRequest(@Body GetAgoraDebugRequest requestBody);

    /**
     * A new Agora channel key for a match room comes back in GetNewAgoraChannelKeyResponse,
     * requested with its own GetNewAgoraChannelKeyRequest.
     */
    @POST("MatchRoom/getNewAgoraMediaKey")
    Call<HttpResponse<GetNewAgoraChannelKeyResponse>> getNewAgoraChannelKey(@Body GetNewAgoraChannelKeyRequest requestBody);

    @POST("FemaleCertify/certifyList")
    Call<HttpResponse<GetGenderVerifyListResponse>> getVerifyList(@Body BaseRequest requestBody);

    /**
     * This is the only endpoint here whose body is a PlatformBaseRequest rather than BaseRequest
     * or one of its named request classes.
     */
    @POST("Idol/getAll")
    Call<HttpResponse<IdolModeInfoResponse>> getIdolModeInfo(@Body PlatformBaseRequest requestBody);

    @POST("Account/IM/login")
    Call<HttpResponse<GetNewImTokenResponse>> getNewImToken(@Body BaseRequest requestBody);

    @POST("Account/getOthersPrivateCallFee")
    Call<HttpResponse<GetOthersPrivateCallFeeResponse>> getOthersPrivateCallFee(@Body GetOthersMoneyRequest request);

    @POST("FemaleCertify/saveCertifyImages")
    Call<HttpResponse<BaseResponse>> saveCertifyImages(@Body SaveCertifyImagesRequest request);

    @POST("MatchRoom/sendSmile")
    Call<HttpResponse<BaseResponse>> sendSmile(@Body SendSmileRequest request);

    /**
     * Conversation/get reuses MatchPlusRequest and CreateConversationResponse from the MatchPlus
     * endpoints. Fetching a single conversation therefore needs the same body and yields the same
     * payload shape as creating one through MatchPlus.
     */
    @POST("Conversation/get")
    Call<HttpResponse<CreateConversationResponse>> getSingleConversation(@Body MatchPlusRequest request);

    @POST("Nearby/CardList")
    Call<HttpResponse<GetNearbyCardListResponse>> getNearbyCardList(@Body SendNearbyMatchRequest request);

    @POST("Account/onlineNumber")
    Call<HttpResponse<GetOnlineNumberResponse>> getOnlineNumber(@Body BaseRequest request);

    @POST("MatchOptions/getMatchTagList")
    Call<HttpResponse<MatchTagResponse>> getMatchTagList(@Body BaseRequest requestBody);

    @POST("Conversation/createFromMatch")
    Call<HttpResponse<CreateConversationResponse>> createConversation(@Body CreateConversationRequest requestBody);

    /**
     * The file part comes before the token part here, so the multipart body lists the image first.
     * Retrofit writes parts in parameter order.
     */
    @Multipart
    @POST("Account/updateUserIcon")
    Call<HttpResponse<UpdateUserIconResponse>> updateUserIcon(@Part MultipartBody.Part file, @Part("token") RequestBody token);

    /**
     * The uid parameter is sent under the part name user_access_token. The payload is
     * RegisterAvatarResponse rather than the UpdateUserIconResponse returned by updateUserIcon.
     */
    @Multipart
    @POST("Account/uploadIconDuringRegistration")
    Call<HttpResponse<RegisterAvatarResponse>> uploadIconDuringRegistration(@Part MultipartBody.Part file, @Part("user_access_token") RequestBody uid);

    @POST("Account/setIntroduction")
    Call<HttpResponse<GetIntroduceResponse>> postIntroduce(@Body SetIntroduceRequest requestBody);

    @POST("Account/getMyInformation")
    Call<HttpResponse<GetMyInformationResponse>> getMyInformation(@Body GetMyInformationRequest requestBody);

    /**
     * The type argument fills the {type} segment after the Store prefix. With the shared
     * GetCoinProductRequest and GetCoinProductsResponse, this method can reach any store list that
     * uses those classes, such as type getSuperMessages for the same request as
     * getSupMsgProductList. A null type throws before sending.
     */
    @POST("Store/{type}")
    Call<HttpResponse<GetCoinProductsResponse>> getStoreProductList(@Path("type") String type, @Body GetCoinProductRequest requestBody);

    /**
     * Voice match end posts EndOfVoiceMatchRequest to the v2 voice path but decodes the same
     * EndOfMatchResponse as the video endpoint. Changes to that response class affect both
     * end-of-match flows.
     */
    @POST("MatchRoom/v2/endOfMatchVoice")
    Call<HttpResponse<EndOfMatchResponse>> endOfVoiceMatch(@Body EndOfVoiceMatchRequest requestBody);

}
