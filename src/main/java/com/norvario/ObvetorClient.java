/*
 * Declares the app's remote HTTP API as a Java interface for the API Gateway mobile connector,
 * which builds a client from these annotations so that each method call becomes one request to the
 * service endpoint. Most paths appear twice: once as an OPTIONS operation whose reply maps to
 * Empty, and once as a GET or POST that does the real work. GET operations take only String query
 * parameters. POST operations take one unannotated model object, which is sent as the request
 * body, and return a matching result model. execute is the one method without an annotation, and
 * it serves requests that the typed methods do not cover.
 */
package com.norvario;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.norvario.model.AppUserChangePassword;
import com.norvario.model.AppUserChangePasswordResult;
import com.norvario.model.AppUserLogin;
import com.norvario.model.AppUserLoginResult;
import com.norvario.model.AppUserResetPassword;
import com.norvario.model.AppUserResetPasswordResult;
import com.norvario.model.DeletSyncImageResult;
import com.norvario.model.DeleteImageSyncTypeResult;
import com.norvario.model.DeleteSyncImage;
import com.norvario.model.DeleteSyncImageType;
import com.norvario.model.DigestResponseModel;
import com.norvario.model.Empty;
import com.norvario.model.FacebookResponseModel;
import com.norvario.model.Forecast;
import com.norvario.model.FormFeedback;
import com.norvario.model.FormFeedbackResult;
import com.norvario.model.FormSubmission;
import com.norvario.model.FormSubmissionResult;
import com.norvario.model.ForumEntryResponseModel;
import com.norvario.model.ForumListResponseModel;
import com.norvario.model.GetAppUserProfile;
import com.norvario.model.GetSyncData;
import com.norvario.model.PushAnalytics;
import com.norvario.model.PushAnalyticsResult;
import com.norvario.model.PushChannelsList;
import com.norvario.model.PushChannelsRegister;
import com.norvario.model.PushChannelsRegisterResult;
import com.norvario.model.PushDeviceRegister;
import com.norvario.model.PushDeviceRegisterResult;
import com.norvario.model.PushHistoryGet;
import com.norvario.model.RegisterAppUser;
import com.norvario.model.RegisterAppUserResult;
import com.norvario.model.SubmitForumCommentRequestModel;
import com.norvario.model.SubmitForumCommentResponseModel;
import com.norvario.model.SubmitForumEntryRequestModel;
import com.norvario.model.SubmitForumEntryResponseModel;
import com.norvario.model.SyncData;
import com.norvario.model.SyncDataDelete;
import com.norvario.model.SyncDataDeleteResult;
import com.norvario.model.SyncDataResult;
import com.norvario.model.SyncImageUpload;
import com.norvario.model.SyncImageUploadResult;
import com.norvario.model.TwitterResponseModel;
import com.norvario.model.UpdateAppUserProfile;
import com.norvario.model.UpdateAppUserProfileResult;
import com.norvario.model.UserLogin;
import com.norvario.model.UserLoginResult;
import com.norvario.model.VerifyPush;

/**
 * AWS API Gateway API definition. Operations are mapped to
 * HTTP requests via annotations.
 */
@Service(endpoint="https://obvetor-api.example/beta")
public interface ObvetorClient {

    /**
     * An OPTIONS call on a path takes no arguments and sends no body, and its reply is mapped to
     * the Empty model, so it carries no data back to the caller.
     */
    @Operation(method = "OPTIONS", path = "/appuser/login")
    Empty appuserLoginOptions();

    @Operation(method = "POST", path = "/appuser/login")
    AppUserLoginResult appuserLoginPost(final AppUserLogin body);

    @Operation(method = "OPTIONS", path = "/appuser/password/change")
    Empty appuserPasswordChangeOptions();

    /**
     * Change and reset are distinct operations under /appuser/password, and each takes its own
     * body model and returns its own result type.
     */
    @Operation(method = "POST", path = "/appuser/password/change")
    AppUserChangePasswordResult appuserPasswordChangePost(final AppUserChangePassword body);

    @Operation(method = "OPTIONS", path = "/appuser/password/reset")
    Empty appuserPasswordResetOptions();

    @Operation(method = "POST", path = "/appuser/password/reset")
    AppUserResetPasswordResult appuserPasswordResetPost(final AppUserResetPassword body);

    @Operation(method = "GET", path = "/appuser/profile")
    GetAppUserProfile appuserProfileGet(@Parameter(name = "emailAddress", location = "query") String emailAddress,
                                  @Parameter(name = "appID", location = "query") String appId);

    @Operation(method = "OPTIONS", path = "/appuser/profile")
    Empty appuserProfileOptions();

    /**
     * This shares its path with the GET above, and the HTTP method alone decides between reading
     * the profile by query and updating it from the UpdateAppUserProfile body.
     */
    @Operation(method = "POST", path = "/appuser/profile")
    UpdateAppUserProfileResult appuserProfilePost(final UpdateAppUserProfile body);

    @Operation(method = "OPTIONS", path = "/appuser/register")
    Empty appuserRegisterOptions();

    @Operation(method = "POST", path = "/appuser/register")
    RegisterAppUserResult appuserRegisterPost(final RegisterAppUser body);

    /**
     * limitNo is typed as String, so the caller must format a numeric limit, for example passing
     * "10" sends limitNo=10. eid is passed through unchanged as the third query parameter.
     */
    @Operation(method = "GET", path = "/dynamic/digest")
    DigestResponseModel dynamicDigestGet(@Parameter(name = "appID", location = "query") String appId,
                                   @Parameter(name = "limitNo", location = "query") String limitNo,
                                   @Parameter(name = "eid", location = "query") String eid);

    @Operation(method = "OPTIONS", path = "/dynamic/digest")
    Empty dynamicDigestOptions();

    ApiResponse execute(ApiRequest ocvExecutor__request);

    /**
     * fbId is sent as the query parameter fbID, and the reply is mapped to FacebookResponseModel.
     */
    @Operation(method = "GET", path = "/facebook")
    FacebookResponseModel facebookGet(@Parameter(name = "fbID", location = "query") String fbId);

    @Operation(method = "OPTIONS", path = "/facebook")
    Empty facebookOptions();

    @Operation(method = "OPTIONS", path = "/form/feedback")
    Empty formFeedbackOptions();

    /**
     * Feedback and general submissions post to different paths with different body models, and
     * each has its own result type.
     */
    @Operation(method = "POST", path = "/form/feedback")
    FormFeedbackResult formFeedbackPost(final FormFeedback body);

    @Operation(method = "OPTIONS", path = "/form/submission")
    Empty formSubmissionOptions();

    @Operation(method = "POST", path = "/form/submission")
    FormSubmissionResult formSubmissionPost(final FormSubmission body);

    /**
     * The entry identifier goes out under the query name _id, alongside appID. For example,
     * forumEntryGet("42", "7") sends _id=42 and appID=7.
     */
    @Operation(method = "GET", path = "/forum/entry")
    ForumEntryResponseModel forumEntryGet(@Parameter(name = "_id", location = "query") String id,
                                    @Parameter(name = "appID", location = "query") String appId);

    @Operation(method = "OPTIONS", path = "/forum/entry")
    Empty forumEntryOptions();

    /**
     * This returns ForumListResponseModel from appID alone, unlike forumEntryGet, which also takes
     * an entry id.
     */
    @Operation(method = "GET", path = "/forum/list")
    ForumListResponseModel forumListGet(@Parameter(name = "appID", location = "query") String appId);

    @Operation(method = "OPTIONS", path = "/forum/list")
    Empty forumListOptions();

    @Operation(method = "OPTIONS", path = "/forum/submit/comment")
    Empty forumSubmitCommentOptions();

    /**
     * New comments and new entries are posted to sibling paths under /forum/submit, each with its
     * own request and response model.
     */
    @Operation(method = "POST", path = "/forum/submit/comment")
    SubmitForumCommentResponseModel forumSubmitCommentPost(final SubmitForumCommentRequestModel body);

    @Operation(method = "OPTIONS", path = "/forum/submit/entry")
    Empty forumSubmitEntryOptions();

    @Operation(method = "POST", path = "/forum/submit/entry")
    SubmitForumEntryResponseModel forumSubmitEntryPost(final SubmitForumEntryRequestModel body);

    @Operation(method = "OPTIONS", path = "/push/analytics")
    Empty pushAnalyticsOptions();

    @Operation(method = "POST", path = "/push/analytics")
    PushAnalyticsResult pushAnalyticsPost(final PushAnalytics body);

    /**
     * The hyphen in push-list is part of a literal path segment, so the client does not treat it
     * as a separator.
     */
    @Operation(method = "GET", path = "/push/channels/push-list")
    PushChannelsList pushChannelsPushListGet(@Parameter(name = "appID", location = "query") String appId);

    @Operation(method = "OPTIONS", path = "/push/channels/push-list")
    Empty pushChannelsPushListOptions();

    /**
     * All four values travel in the query string as Strings, so the caller must convert a numeric
     * limitNo or testNo to text first.
     */
    @Operation(method = "GET", path = "/push/history")
    PushHistoryGet pushHistoryGet(@Parameter(name = "appID", location = "query") String appId,
                            @Parameter(name = "limitNo", location = "query") String limitNo,
                            @Parameter(name = "token", location = "query") String token,
                            @Parameter(name = "testNo", location = "query") String testNo);

    @Operation(method = "OPTIONS", path = "/push/history")
    Empty pushHistoryOptions();

    @Operation(method = "OPTIONS", path = "/push/register/channels")
    Empty pushRegisterChannelsOptions();

    /**
     * Channel registration and device registration are separate POST operations with separate body
     * models.
     */
    @Operation(method = "POST", path = "/push/register/channels")
    PushChannelsRegisterResult pushRegisterChannelsPost(final PushChannelsRegister body);

    @Operation(method = "OPTIONS", path = "/push/register/device")
    Empty pushRegisterDeviceOptions();

    @Operation(method = "POST", path = "/push/register/device")
    PushDeviceRegisterResult pushRegisterDevicePost(final PushDeviceRegister body);

    /**
     * fromSettings is a String rather than a boolean, so the caller chooses the exact text sent;
     * for example, "true" yields fromSettings=true.
     */
    @Operation(method = "GET", path = "/push/verify")
    VerifyPush pushVerifyGet(@Parameter(name = "token", location = "query") String token,
                               @Parameter(name = "appID", location = "query") String appId,
                               @Parameter(name = "fromSettings", location = "query") String fromSettings);

    @Operation(method = "OPTIONS", path = "/push/verify")
    Empty pushVerifyOptions();

    @Operation(method = "OPTIONS", path = "/sync/data")
    Empty syncDataOptions();

    /**
     * Each sync operation below POSTs its own body model: this one sends SyncData, while the
     * delete, image delete and image upload paths take their own types.
     */
    @Operation(method = "POST", path = "/sync/data")
    SyncDataResult syncDataPost(final SyncData body);

    @Operation(method = "OPTIONS", path = "/sync/delete")
    Empty syncDeleteOptions();

    @Operation(method = "POST", path = "/sync/delete")
    SyncDataDeleteResult syncDeletePost(final SyncDataDelete body);

    @Operation(method = "OPTIONS", path = "/sync/image/delete")
    Empty syncImageDeleteOptions();

    @Operation(method = "POST", path = "/sync/image/delete")
    DeletSyncImageResult syncImageDeletePost(final DeleteSyncImage body);

    @Operation(method = "OPTIONS", path = "/sync/image/delete/-type-")
    Empty syncImageDeleteTypeOptions();

    @Operation(method = "POST", path = "/sync/image/delete/-type-")
    DeleteImageSyncTypeResult syncImageDeleteTypePost(final DeleteSyncImageType body);

    @Operation(method = "OPTIONS", path = "/sync/image/upload")
    Empty syncImageUploadOptions();

    @Operation(method = "POST", path = "/sync/image/upload")
    SyncImageUploadResult syncImageUploadPost(final SyncImageUpload body);

    /**
     * Sync data is read back with a GET whose query names are appID, email and dataID; the Java
     * names differ in case from appID and dataID.
     */
    @Operation(method = "GET", path = "/sync/retrieve")
    GetSyncData syncRetrieveGet(@Parameter(name = "appID", location = "query") String appId,
                                       @Parameter(name = "email", location = "query") String email,
                                       @Parameter(name = "dataID", location = "query") String dataId);

    @Operation(method = "OPTIONS", path = "/sync/retrieve")
    Empty syncRetrieveOptions();

    /**
     * username is sent as given in the query, and the reply maps to TwitterResponseModel.
     */
    @Operation(method = "GET", path = "/twitter")
    TwitterResponseModel twitterGet(@Parameter(name = "username", location = "query") String username);

    @Operation(method = "OPTIONS", path = "/twitter")
    Empty twitterOptions();

    @Operation(method = "OPTIONS", path = "/user/login")
    Empty userLoginOptions();

    /**
     * This is distinct from /appuser/login: it takes a UserLogin body and returns UserLoginResult.
     */
    @Operation(method = "POST", path = "/user/login")
    UserLoginResult userLoginPost(final UserLogin body);

    /**
     * Longitude comes before latitude in the Java signature, but each value is sent under its own
     * query name. For example, weatherForecastGet("5", "-74.0", "40.7") sends lng=-74.0 and
     * lat=40.7, so swapping the last two arguments swaps the coordinates sent.
     */
    @Operation(method = "GET", path = "/weather/forecast")
    Forecast weatherForecastGet(@Parameter(name = "appID", location = "query") String appId,
                                   @Parameter(name = "lng", location = "query") String lng,
                                   @Parameter(name = "lat", location = "query") String lat);

    @Operation(method = "OPTIONS", path = "/weather/forecast")
    Empty weatherForecastOptions();
}
