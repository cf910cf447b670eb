/*
 * Wraps each server call as a static method that runs a blocking gRPC unary call on the channel
 * from AppUtil.getChannel(). Each method builds header metadata, attaches it to a stub through a
 * header interceptor, fills a request, and calls ClientCalls.blockingUnaryCall with the stub's
 * channel and options. Some methods build headers from the token with
 * AppUtil.createCallCredentials; the others use AppUtil.getMetadata and, where they use the token
 * at all, put it in the request body. The ApiResult-returning methods store the reply in data, a
 * server status in apiError and any other throw in exception, while getUserPoints returns the
 * reply itself. Because the calls block they belong off the main thread, and the AsyncTask classes
 * here call them from doInBackground.
 */
package app.login.api;

import android.content.Context;

import account.AccountGrpc;
import account.AddResourceRequest;
import account.AddResourceResponse;
import account.ChangePasswordRequest;
import account.ChangePasswordResponse;
import account.ConfirmCodeRequest;
import account.EmailRecoverResponse;
import account.LoginByDetailsRequest;
import account.LoginByKeyRequest;
import account.LoginByTokenRequest;
import model.AuthResponse;
import account.RecoverEmailRequest;
import account.SignInRequest;
import account.ResponseData;
import account.UsageRequest;
import usage.AppUsageResponse;
import account.UserData;
import account.UserDataRequest;
import account.UsersOfTheDayRequest;
import app.game.LeaderboardResponse;
import account.VerifyAccountRequest;

import app.util.AppUtil;
import app.text.TextBuilder;

import cashout.BkashAccountRequest;
import cashout.CashOutAccountResponse;
import cashout.CashOutGrpc;
import cashout.GpayAccountRequest;
import cashout.NagadAccountRequest;
import cashout.SavedNumberRequest;
import cashout.SavedNumberResponse;

import exchange.CurrencyExchangeRequest;
import store.StoreExchange;
import exchange.ExchangeGrpc;
import exchange.ListResourceRequest;
import rates.ExchangeData;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.MetadataUtils;

import game.GameGrpc;
import game.SpinRequest;
import game.SpinResponse;

import points.PointsGrpc;
import points.UserPoints;
import points.UserPointsRequest;

public class ApiClient {
    /**
     * Sends resourceStr under token headers; on success, data holds an AddResourceResponse. The
     * same steps repeat in most methods below.
     */
    public static ApiResult addResource(Context context, String token, String resourceStr) {
        // The result is created before the try, so a result object comes back in every outcome and
        // callers only need to test its three fields.
        ApiResult apiResult = new ApiResult();
        try {
            // The token goes into the call headers rather than the request, so AddResourceRequest
            // carries only the resource string.
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            // A fresh stub and header interceptor are made on every call from this call's
            // metadata. withInterceptors wraps the channel, so blockingStub.getChannel() returns
            // the intercepted channel, and calling ClientCalls directly on it still sends the
            // headers.
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = AddResourceRequest.DEFAULT_INSTANCE.i();
            builder.e();
            AddResourceRequest.setResource((AddResourceRequest) builder.b_4, resourceStr);
            AddResourceRequest request = (AddResourceRequest) builder.c();
            AddResourceResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getAddResourceMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Sends givenCode under token headers; data holds a ResponseData that callers must cast.
     */
    public static ApiResult confirmCodes(Context context, String token, String givenCode) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = ConfirmCodeRequest.DEFAULT_INSTANCE.i();
            builder.e();
            ConfirmCodeRequest.setCode((ConfirmCodeRequest) builder.b_4, givenCode);
            ConfirmCodeRequest request = (ConfirmCodeRequest) builder.c();
            // The reply type is the generic ResponseData, which signIn also returns.
            ResponseData response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getConfirmCodesMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }

        return apiResult;
    }

    /**
     * The request sets no fields; the token, carried in the headers, is the only argument that
     * reaches the server. data holds an ExchangeData.
     */
    public static ApiResult listResourceEcommerce(Context context, String token) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            ExchangeGrpc.ExchangeBlockingStub blockingStub = ExchangeGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            ListResourceRequest request = (ListResourceRequest) ListResourceRequest.DEFAULT_INSTANCE.i().c();
            ExchangeData response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), ExchangeGrpc.getListResourceMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * cashOutOption picks the save call: 1 sends token as the Bkash number, 2 as the Nagad number,
     * and 3 splits it into two Gpay parts. Each option also sends upsert as given. Any other
     * option makes no call and returns a result with all three fields null.
     */
    public static ApiResult saveFcmToken(Context context, String token, int cashOutOption, String identifier, boolean upsert) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            // The extra header is added before the stub is built, so identifier travels as
            // "fcm-device-token" with whichever of the three calls runs.
            metadata.put(Metadata.Key.of("fcm-device-token", Metadata.ASCII_STRING_MARSHALLER), identifier);
            CashOutGrpc.CashOutBlockingStub blockingStub = CashOutGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            // This is declared before the branches because all three save methods return
            // CashOutAccountResponse; it stays null when no branch runs.
            CashOutAccountResponse response = null;
            if (cashOutOption == 1) {
                c.f.e.k_2.b_2 builder = BkashAccountRequest.DEFAULT_INSTANCE.i();
                builder.e();
                BkashAccountRequest.setNumber((BkashAccountRequest) builder.b_4, token);
                builder.e();
                ((BkashAccountRequest) builder.b_4).upsert = upsert;
                BkashAccountRequest request = (BkashAccountRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), CashOutGrpc.getSaveBkashMethod(), blockingStub.getCallOptions(), request);
            } else if(cashOutOption == 2) {
                c.f.e.k_2.b_2 builder = NagadAccountRequest.DEFAULT_INSTANCE.i();
                builder.e();
                NagadAccountRequest.setNumber((NagadAccountRequest) builder.b_4, token);
                builder.e();
                ((NagadAccountRequest) builder.b_4).upsert = upsert;
                NagadAccountRequest request = (NagadAccountRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), CashOutGrpc.getSaveNagadMethod(), blockingStub.getCallOptions(), request);
            } else if(cashOutOption == 3){
                // "a b" gives firstPart "a" and secondPart "b", and "a b c" drops "c". A token
                // with no space throws ArrayIndexOutOfBoundsException at splitStr[1], which is
                // stored in exception, and no call is made.
                String[] splitStr = token.split(" ");
                c.f.e.k_2.b_2 builder = GpayAccountRequest.DEFAULT_INSTANCE.i();
                String firstPart = splitStr[0];
                builder.e();
                GpayAccountRequest.setFirstPart((GpayAccountRequest) builder.b_4, firstPart);
                String secondPart = splitStr[1];
                builder.e();
                GpayAccountRequest.setSecondPart((GpayAccountRequest) builder.b_4, secondPart);
                builder.e();
                ((GpayAccountRequest) builder.b_4).upsert = upsert;
                GpayAccountRequest request = (GpayAccountRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), CashOutGrpc.getSaveGpayMethod(), blockingStub.getCallOptions(), request);
            }
            apiResult.data = response;
        } catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        } catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Here the token travels inside SavedNumberRequest, and the headers come only from
     * getMetadata.
     */
    public static ApiResult getCashOutSavedNumber(Context context, String token) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            CashOutGrpc.CashOutBlockingStub blockingStub = CashOutGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = SavedNumberRequest.DEFAULT_INSTANCE.i();
            builder.e();
            SavedNumberRequest.setToken((SavedNumberRequest) builder.b_4, token);
            SavedNumberRequest request = (SavedNumberRequest) builder.c();
            SavedNumberResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), CashOutGrpc.getSavedNumberMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        } catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        } catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * No token is taken or sent; username, email and googleId go in the request body, and the
     * reply is a ResponseData.
     */
    public static ApiResult signIn(Context context, String email, String username, String googleId) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = SignInRequest.DEFAULT_INSTANCE.i();
            builder.e();
            SignInRequest.setUsername((SignInRequest) builder.b_4, username);
            builder.e();
            SignInRequest.setEmail((SignInRequest) builder.b_4, email);
            builder.e();
            SignInRequest.setGoogleId((SignInRequest) builder.b_4, googleId);
            SignInRequest request = (SignInRequest) builder.c();
            ResponseData response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getSignInMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Both token and code go in the request body rather than in the headers; data holds a
     * LeaderboardResponse.
     */
    public static ApiResult usersOfTheDayList(Context context, String token, String code) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = UsersOfTheDayRequest.DEFAULT_INSTANCE.i();
            builder.e();
            UsersOfTheDayRequest.setCode((UsersOfTheDayRequest) builder.b_4, code);
            builder.e();
            UsersOfTheDayRequest.setToken((UsersOfTheDayRequest) builder.b_4, token);
            UsersOfTheDayRequest request = (UsersOfTheDayRequest) builder.c();
            LeaderboardResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getUsersOfTheDayListMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * loginType picks the request: 1 sends credential as a token, 2 as a key, and 3 splits it into
     * three parts. enabled is sent only with type 3. Any other loginType makes no call and leaves
     * data null.
     */
    public static ApiResult authenticate(Context context, String credential, int loginType, boolean enabled) throws Exception {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            // All three login requests return an AuthResponse, so one variable serves them; it
            // stays null when loginType matches no branch.
            AuthResponse response = null;
            if (loginType == 1) {
                c.f.e.k_2.b_2 builder = LoginByTokenRequest.DEFAULT_INSTANCE.i();
                builder.e();
                LoginByTokenRequest.setToken((LoginByTokenRequest) builder.b_4, credential);
                LoginByTokenRequest request = (LoginByTokenRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getLoginByTokenMethod(), blockingStub.getCallOptions(), request);
            } else if (loginType == 2) {
                c.f.e.k_2.b_2 builder = LoginByKeyRequest.DEFAULT_INSTANCE.i();
                builder.e();
                LoginByKeyRequest.setKey((LoginByKeyRequest) builder.b_4, credential);
                LoginByKeyRequest request = (LoginByKeyRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getLoginByKeyMethod(), blockingStub.getCallOptions(), request);
            } else if (loginType == 3) {
                // Needs at least three space-separated parts: "a b c" gives "a", "b", "c". A
                // doubled space makes an empty part, so "a  b c" gives "a", "", "b". Fewer than
                // three parts throw where the missing part is read, before any request is built.
                // Only the e-mail is logged, never the password or the captcha token.
                String[] splitStr = credential.split(" ");
                AppHelper.Logger.log(splitStr[0]);
                c.f.e.k_2.b_2 builder = LoginByDetailsRequest.DEFAULT_INSTANCE.i();
                String firstPart = splitStr[0];
                builder.e();
                LoginByDetailsRequest.setFirstPart((LoginByDetailsRequest) builder.b_4, firstPart);
                String secondPart = splitStr[1];
                builder.e();
                LoginByDetailsRequest.setSecondPart((LoginByDetailsRequest) builder.b_4, secondPart);
                String thirdPart = splitStr[2];
                builder.e();
                LoginByDetailsRequest.setThirdPart((LoginByDetailsRequest) builder.b_4, thirdPart);
                builder.e();
                ((LoginByDetailsRequest) builder.b_4).enabled = enabled;
                LoginByDetailsRequest request = (LoginByDetailsRequest) builder.c();
                response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getLoginByDetailsMethod(), blockingStub.getCallOptions(), request);
            }
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Sends a request with no fields set, under token headers; UserDataTask casts the resulting
     * data to UserData.
     */
    public static ApiResult getUserData (Context context, String token) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            UserDataRequest request = (UserDataRequest) UserDataRequest.DEFAULT_INSTANCE.i().c();
            // An UNAUTHENTICATED status from the server lands in apiError with that code, the one
            // case UserDataTask acts on by logging out.
            UserData response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getUserDataMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Sends pointsUsed and isBonus under token headers and logs the server's message before
     * setting data to the AppUsageResponse.
     */
    public static ApiResult storeUsage(Context context, String token, int pointsUsed, boolean isBonus) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = UsageRequest.DEFAULT_INSTANCE.i();
            builder.e();
            // The game name is a fixed literal, so every usage request sent from here names
            // "Spin".
            UsageRequest.setGame((UsageRequest) builder.b_4, "Spin");
            builder.e();
            ((UsageRequest) builder.b_4).points = pointsUsed;
            builder.e();
            ((UsageRequest) builder.b_4).bonus = isBonus;
            UsageRequest request = (UsageRequest) builder.c();
            AppUsageResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getStoreUsageMethod(), blockingStub.getCallOptions(), request);
            AppHelper.Logger.log("AppUsage: " + response.message);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Unlike the other methods, this one writes username and newPassword straight into the request
     * fields, after explicit null checks.
     */
    public static ApiResult changePassword(Context context, String token, String username, String newPassword) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = ChangePasswordRequest.DEFAULT_INSTANCE.i();
            builder.e();
            ChangePasswordRequest usernameTarget = (ChangePasswordRequest) builder.b_4;
            // A null username or newPassword throws NullPointerException before anything is sent.
            // The catch below stores it in exception, which ChangePasswordTask shows as its
            // generic error dialog.
            if (username == null) {
                throw new NullPointerException();
            }
            usernameTarget.username = username;
            builder.e();
            ChangePasswordRequest passwordTarget = (ChangePasswordRequest) builder.b_4;
            if (newPassword == null) {
                throw new NullPointerException();
            }
            passwordTarget.newPassword = newPassword;
            ChangePasswordRequest request = (ChangePasswordRequest) builder.c();
            ChangePasswordResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getChangePasswordMethod(), blockingStub.getCallOptions(), request);
            AppHelper.Logger.log("passwordChange: " + response.message);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /** token is the mailed verification token, sent in the request with the e-mail. */
    public static ApiResult verifyAccount(Context context, String token, String email) {
        ApiResult apiResult = new ApiResult();
        try {
            // The headers come from getMetadata, not from the token, and data holds an
            // AuthResponse, as the login calls return.
            Metadata metadata = AppUtil.getMetadata(context);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = VerifyAccountRequest.DEFAULT_INSTANCE.i();
            builder.e();
            VerifyAccountRequest.setEmail((VerifyAccountRequest) builder.b_4, email);
            builder.e();
            VerifyAccountRequest.setToken((VerifyAccountRequest) builder.b_4, token);
            VerifyAccountRequest request = (VerifyAccountRequest) builder.c();
            AuthResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getVerifyAccountMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Asks the server to mail a recovery link to email. The user is signed out here, so token is
     * not sent.
     */
    public static ApiResult recoverEmail(Context context, String token, String email) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.getMetadata(context);
            AccountGrpc.AccountBlockingStub blockingStub = AccountGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = RecoverEmailRequest.DEFAULT_INSTANCE.i();
            builder.e();
            RecoverEmailRequest.setEmail((RecoverEmailRequest) builder.b_4, email);
            RecoverEmailRequest request = (RecoverEmailRequest) builder.c();
            EmailRecoverResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), AccountGrpc.getRecoverEmailMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Sends amount, fromCurrency and toCurrency to the Exchange service under token headers; data
     * holds a StoreExchange.
     */
    public static ApiResult exchangeCurrencyExchange(Context context, String token, String fromCurrency, double amount, String toCurrency) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            ManagedChannel channel = AppUtil.getChannel();
            // The three values are joined with no separator, so "AAA", 5.0 and "BBB" log as
            // "exchangeCurrencyExchange: AAA5.0BBB".
            AppHelper.Logger.log("exchangeCurrencyExchange: "+fromCurrency+amount+toCurrency);
            ExchangeGrpc.ExchangeBlockingStub blockingStub = ExchangeGrpc.newBlockingStub(channel).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = CurrencyExchangeRequest.DEFAULT_INSTANCE.i();
            builder.e();
            ((CurrencyExchangeRequest) builder.b_4).amount = amount;
            builder.e();
            CurrencyExchangeRequest.setFromCurrency((CurrencyExchangeRequest) builder.b_4, fromCurrency);
            builder.e();
            CurrencyExchangeRequest.setToCurrency((CurrencyExchangeRequest) builder.b_4, toCurrency);
            CurrencyExchangeRequest request = (CurrencyExchangeRequest) builder.c();
            StoreExchange response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), ExchangeGrpc.getExchangeCurrencyMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Sends color, currency and bet to the Game service's spin method under token headers. bet
     * goes out as the double passed, with no rounding here, and data holds a SpinResponse.
     */
    public static ApiResult spinTheBoard(Context context, String token, String color, String currency, double bet) {
        ApiResult apiResult = new ApiResult();
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            GameGrpc.GameBlockingStub blockingStub = GameGrpc.newBlockingStub(AppUtil.getChannel()).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            c.f.e.k_2.b_2 builder = SpinRequest.DEFAULT_INSTANCE.i();
            builder.e();
            SpinRequest.setColor((SpinRequest) builder.b_4, color);
            builder.e();
            SpinRequest.setCurrency((SpinRequest) builder.b_4, currency);
            builder.e();
            ((SpinRequest) builder.b_4).bet = bet;
            SpinRequest request = (SpinRequest) builder.c();
            SpinResponse response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), GameGrpc.getSpinMethod(), blockingStub.getCallOptions(), request);
            apiResult.data = response;
        }catch (StatusRuntimeException ex) {
            apiResult.apiError = ex;
        }catch (Exception ex) {
            apiResult.exception = ex;
        }
        return apiResult;
    }

    /**
     * Returns the response itself rather than an ApiResult. A status error from the server
     * (StatusRuntimeException) reaches the caller; any other failure yields null with only its
     * message logged.
     */
    public static UserPoints getUserPoints(Context context, String token) {
        UserPoints response = null;
        try {
            Metadata metadata = AppUtil.createCallCredentials(context, token);
            ManagedChannel channel = AppUtil.getChannel();
            AppHelper.Logger.log("getUserPoints");
            PointsGrpc.PointsBlockingStub blockingStub = PointsGrpc.newBlockingStub(channel).withInterceptors(MetadataUtils.newAttachHeadersInterceptor(metadata));
            UserPointsRequest request = (UserPointsRequest) UserPointsRequest.DEFAULT_INSTANCE.i().c();
            response = ClientCalls.blockingUnaryCall(blockingStub.getChannel(), PointsGrpc.getUserPointsMethod(), blockingStub.getCallOptions(), request);
        }catch (Exception ex) {
            // The message is logged for every failure, including status errors that are rethrown
            // next.
            AppHelper.Logger.log(TextBuilder.of("getUserPoints: ").append(ex.getMessage()).toString());
            // The rethrow skips the return below. The cast shows the compiler an unchecked
            // exception, so the method needs no throws clause.
            if (ex instanceof StatusRuntimeException) throw (StatusRuntimeException) ex;
        }
        return response;
    }
}
