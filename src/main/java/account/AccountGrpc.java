/*
 * Declares the gRPC client side of the account.Account service: one unary method descriptor per
 * RPC, a getter for each, and a factory for the blocking stub. Each descriptor is built once, when
 * the class is initialised, from the service name, a method name and the DEFAULT_INSTANCE
 * prototypes of its request and response types. Callers take a descriptor from a getter and a stub
 * from newBlockingStub, and use the two together to make a call. Several RPCs share response
 * types: ResponseData, AuthResponse, LeaderboardResponse and AppUsageResponse.
 */
package account;

import app.game.LeaderboardResponse;
import model.AuthResponse;
import usage.AppUsageResponse;

import c.f.e.ProtoLiteUtils;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractBlockingStub;

/** The account.Account service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class AccountGrpc {
    /**
     * Passed as the service half of every descriptor below, so changing it changes the path of
     * every RPC.
     */
    public static final String SERVICE_NAME = "account.Account";

    /**
     * Each descriptor is created once and shared by all callers; it relies on the DEFAULT_INSTANCE
     * of its request and response classes already being set when this class initialises.
     */
    private static final MethodDescriptor<AddResourceRequest, AddResourceResponse> ADD_RESOURCE =
            ProtoLiteUtils.unary(SERVICE_NAME, "AddResource", AddResourceRequest.DEFAULT_INSTANCE, AddResourceResponse.DEFAULT_INSTANCE);
    /**
     * The field and its getter say ConfirmCodes, but the RPC name sent is "ConfirmCode".
     */
    private static final MethodDescriptor<ConfirmCodeRequest, ResponseData> CONFIRM_CODES =
            ProtoLiteUtils.unary(SERVICE_NAME, "ConfirmCode", ConfirmCodeRequest.DEFAULT_INSTANCE, ResponseData.DEFAULT_INSTANCE);
    private static final MethodDescriptor<SignInRequest, ResponseData> SIGN_IN =
            ProtoLiteUtils.unary(SERVICE_NAME, "SignIn", SignInRequest.DEFAULT_INSTANCE, ResponseData.DEFAULT_INSTANCE);
    /**
     * UsersOfTheDayList answers with the leaderboard type from app.game, not with a type from this
     * package.
     */
    private static final MethodDescriptor<UsersOfTheDayRequest, LeaderboardResponse> USERS_OF_THE_DAY_LIST =
            ProtoLiteUtils.unary(SERVICE_NAME, "UsersOfTheDayList", UsersOfTheDayRequest.DEFAULT_INSTANCE, LeaderboardResponse.DEFAULT_INSTANCE);
    /**
     * LoginByToken, LoginByKey, LoginByDetails and VerifyAccount all answer with AuthResponse.
     */
    private static final MethodDescriptor<LoginByTokenRequest, AuthResponse> LOGIN_BY_TOKEN =
            ProtoLiteUtils.unary(SERVICE_NAME, "LoginByToken", LoginByTokenRequest.DEFAULT_INSTANCE, AuthResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<LoginByKeyRequest, AuthResponse> LOGIN_BY_KEY =
            ProtoLiteUtils.unary(SERVICE_NAME, "LoginByKey", LoginByKeyRequest.DEFAULT_INSTANCE, AuthResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<LoginByDetailsRequest, AuthResponse> LOGIN_BY_DETAILS =
            ProtoLiteUtils.unary(SERVICE_NAME, "LoginByDetails", LoginByDetailsRequest.DEFAULT_INSTANCE, AuthResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<UserDataRequest, UserData> USER_DATA =
            ProtoLiteUtils.unary(SERVICE_NAME, "UserData", UserDataRequest.DEFAULT_INSTANCE, UserData.DEFAULT_INSTANCE);
    /**
     * StoreUsage answers with AppUsageResponse from the usage package.
     */
    private static final MethodDescriptor<UsageRequest, AppUsageResponse> STORE_USAGE =
            ProtoLiteUtils.unary(SERVICE_NAME, "StoreUsage", UsageRequest.DEFAULT_INSTANCE, AppUsageResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<ChangePasswordRequest, ChangePasswordResponse> CHANGE_PASSWORD =
            ProtoLiteUtils.unary(SERVICE_NAME, "ChangePassword", ChangePasswordRequest.DEFAULT_INSTANCE, ChangePasswordResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<VerifyAccountRequest, AuthResponse> VERIFY_ACCOUNT =
            ProtoLiteUtils.unary(SERVICE_NAME, "VerifyAccount", VerifyAccountRequest.DEFAULT_INSTANCE, AuthResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<RecoverEmailRequest, EmailRecoverResponse> RECOVER_EMAIL =
            ProtoLiteUtils.unary(SERVICE_NAME, "RecoverEmail", RecoverEmailRequest.DEFAULT_INSTANCE, EmailRecoverResponse.DEFAULT_INSTANCE);

    /**
     * No instances; the class only holds static members.
     */
    private AccountGrpc() {
    }

    /**
     * Each getter returns the same shared instance on every call.
     */
    public static MethodDescriptor<AddResourceRequest, AddResourceResponse> getAddResourceMethod() {
        return ADD_RESOURCE;
    }

    public static MethodDescriptor<ConfirmCodeRequest, ResponseData> getConfirmCodesMethod() {
        return CONFIRM_CODES;
    }

    public static MethodDescriptor<SignInRequest, ResponseData> getSignInMethod() {
        return SIGN_IN;
    }

    public static MethodDescriptor<UsersOfTheDayRequest, LeaderboardResponse> getUsersOfTheDayListMethod() {
        return USERS_OF_THE_DAY_LIST;
    }

    public static MethodDescriptor<LoginByTokenRequest, AuthResponse> getLoginByTokenMethod() {
        return LOGIN_BY_TOKEN;
    }

    public static MethodDescriptor<LoginByKeyRequest, AuthResponse> getLoginByKeyMethod() {
        return LOGIN_BY_KEY;
    }

    public static MethodDescriptor<LoginByDetailsRequest, AuthResponse> getLoginByDetailsMethod() {
        return LOGIN_BY_DETAILS;
    }

    public static MethodDescriptor<UserDataRequest, UserData> getUserDataMethod() {
        return USER_DATA;
    }

    public static MethodDescriptor<UsageRequest, AppUsageResponse> getStoreUsageMethod() {
        return STORE_USAGE;
    }

    public static MethodDescriptor<ChangePasswordRequest, ChangePasswordResponse> getChangePasswordMethod() {
        return CHANGE_PASSWORD;
    }

    public static MethodDescriptor<VerifyAccountRequest, AuthResponse> getVerifyAccountMethod() {
        return VERIFY_ACCOUNT;
    }

    public static MethodDescriptor<RecoverEmailRequest, EmailRecoverResponse> getRecoverEmailMethod() {
        return RECOVER_EMAIL;
    }

    /**
     * Starts from CallOptions.DEFAULT, so there is no deadline until the caller adds one through
     * the stub's with methods.
     */
    public static AccountBlockingStub newBlockingStub(Channel channel) {
        return new AccountBlockingStub(channel, CallOptions.DEFAULT);
    }

    /**
     * The constructor is private, so stubs come only from newBlockingStub or from build.
     */
    public static final class AccountBlockingStub extends AbstractBlockingStub<AccountBlockingStub> {
        private AccountBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub's with methods call this to copy the stub with new options, so it must
         * return the same stub type.
         */
        @Override
        protected AccountBlockingStub build(Channel channel, CallOptions callOptions) {
            return new AccountBlockingStub(channel, callOptions);
        }
    }
}
