// Stand-in for the app's rewards backend (the account, cash-out, exchange, points and game gRPC
// services), which cannot be had: a real io.grpc server on grpc-okhttp, its state in memory.
package server;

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
import account.RecoverEmailRequest;
import account.ResponseData;
import account.SignInRequest;
import account.UsageRequest;
import account.UserData;
import account.UserDataRequest;
import account.UsersOfTheDayRequest;
import account.VerifyAccountRequest;

import app.game.LeaderboardEntry;
import app.game.LeaderboardResponse;
import app.util.AppUtil;

import cashout.BkashAccountRequest;
import cashout.CashOutAccountResponse;
import cashout.CashOutGrpc;
import cashout.GpayAccountRequest;
import cashout.NagadAccountRequest;
import cashout.SavedNumberRequest;
import cashout.SavedNumberResponse;

import exchange.CurrencyExchangeRequest;
import exchange.ExchangeGrpc;
import exchange.ListResourceRequest;

import game.GameGrpc;
import game.SpinRequest;
import game.SpinResponse;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import model.AuthResponse;

import points.PointItem;
import points.PointsGrpc;
import points.UserPoints;
import points.UserPointsRequest;

import rates.ExchangeData;
import rates.ExchangeRate;

import store.StoreExchange;

import usage.AppUsageResponse;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;

public final class RewardsServer {
    private static final String[] CURRENCIES = {"TOKEN", "COIN", "GEM"};
    /** Units of each currency that one unit of value buys: the rates are 0.001, 0.01 and 0.1. */
    private static final long[] PER_ONE = {1000, 100, 10};
    private static final double[] OPENING = {1000, 100, 10};
    private static final double REFERRAL_BONUS = 100, AD_BONUS = 10; // TOKEN
    private static final int DAILY_GOAL = 30; // minutes
    /** The wheel art clockwise from the pointer at the top: ten segments of 36 degrees. */
    private static final String[] WHEEL = {"GREEN", "YELLOW", "BLACK", "YELLOW", "BLACK", "GREEN", "YELLOW", "BLACK", "YELLOW", "BLACK"};
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static final Metadata.Key<String> DEVICE_TOKEN = Metadata.Key.of("fcm-device-token", Metadata.ASCII_STRING_MARSHALLER);
    private static final Context.Key<Metadata> HEADERS = Context.key("headers");

    private static final Map<String, Account> accounts = new HashMap<>(); // by e-mail
    private static final Map<String, Account> keys = new HashMap<>(); // by authKey, expired ones too
    private static final Map<String, Account> tokens = new HashMap<>(); // by mailed token
    private static final Map<String, String> mails = new HashMap<>(); // last mail by e-mail
    private static final Random random = new Random();
    private static Server server;

    private static final class Account {
        final UserData data = new UserData();
        String password, resource, cashOutNumber, lastUpdated, key, day = "";
        boolean verified;
        final double[] earned = new double[3], spent = new double[3], balance = OPENING.clone();
        // the day's usage and spin stats
        int minutes, spins;
        final double[] won = new double[3];
    }

    private RewardsServer() {
    }

    /** Starts the server once per JVM, with the key store named by the system properties. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            char[] password = System.getProperty("server.keyStorePassword").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("server.keyStore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);

            ServerServiceDefinition.Builder account = ServerServiceDefinition.builder(AccountGrpc.SERVICE_NAME);
            unary(account, AccountGrpc.getLoginByDetailsMethod(), RewardsServer::loginByDetails);
            unary(account, AccountGrpc.getLoginByKeyMethod(), RewardsServer::loginByKey);
            unary(account, AccountGrpc.getLoginByTokenMethod(), RewardsServer::loginByToken);
            unary(account, AccountGrpc.getSignInMethod(), RewardsServer::signIn);
            unary(account, AccountGrpc.getVerifyAccountMethod(), RewardsServer::verifyAccount);
            unary(account, AccountGrpc.getRecoverEmailMethod(), RewardsServer::recoverEmail);
            unary(account, AccountGrpc.getChangePasswordMethod(), RewardsServer::changePassword);
            unary(account, AccountGrpc.getUserDataMethod(), RewardsServer::userData);
            unary(account, AccountGrpc.getConfirmCodesMethod(), RewardsServer::confirmCode);
            unary(account, AccountGrpc.getUsersOfTheDayListMethod(), RewardsServer::usersOfTheDay);
            unary(account, AccountGrpc.getStoreUsageMethod(), RewardsServer::storeUsage);
            unary(account, AccountGrpc.getAddResourceMethod(), RewardsServer::addResource);
            ServerServiceDefinition.Builder cashOut = ServerServiceDefinition.builder(CashOutGrpc.SERVICE_NAME);
            unary(cashOut, CashOutGrpc.getSaveBkashMethod(), (BkashAccountRequest r) -> saveNumber(r.number, r.upsert));
            unary(cashOut, CashOutGrpc.getSaveNagadMethod(), (NagadAccountRequest r) -> saveNumber(r.number, r.upsert));
            unary(cashOut, CashOutGrpc.getSaveGpayMethod(), (GpayAccountRequest r) -> saveNumber(r.firstPart + " " + r.secondPart, r.upsert));
            unary(cashOut, CashOutGrpc.getSavedNumberMethod(), RewardsServer::savedNumber);
            ServerServiceDefinition.Builder exchange = ServerServiceDefinition.builder(ExchangeGrpc.SERVICE_NAME);
            unary(exchange, ExchangeGrpc.getListResourceMethod(), RewardsServer::listResource);
            unary(exchange, ExchangeGrpc.getExchangeCurrencyMethod(), RewardsServer::exchangeCurrency);
            ServerServiceDefinition.Builder points = ServerServiceDefinition.builder(PointsGrpc.SERVICE_NAME);
            unary(points, PointsGrpc.getUserPointsMethod(), RewardsServer::userPoints);
            ServerServiceDefinition.Builder game = ServerServiceDefinition.builder(GameGrpc.SERVICE_NAME);
            unary(game, GameGrpc.getSpinMethod(), RewardsServer::spin);

            server = OkHttpServerBuilder
                    .forPort(AppUtil.PORT, TlsServerCredentials.newBuilder().keyManager(keyManagers.getKeyManagers()).build())
                    .addService(account.build())
                    .addService(cashOut.build())
                    .addService(exchange.build())
                    .addService(points.build())
                    .addService(game.build())
                    // keeps the call's headers in its Context for the handlers
                    .intercept(new ServerInterceptor() {
                        @Override
                        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                            return Contexts.interceptCall(Context.current().withValue(HEADERS, headers), call, headers, next);
                        }
                    })
                    .build()
                    .start();
        } catch (Exception e) {
            throw new IllegalStateException("RewardsServer: " + e, e);
        }
    }

    /** The last text "mailed" to the address, or null. */
    public static synchronized String lastMail(String email) {
        return mails.get(email);
    }

    private static <Q, R> void unary(ServerServiceDefinition.Builder service, MethodDescriptor<Q, R> method, Function<Q, R> handler) {
        service.addMethod(method, ServerCalls.asyncUnaryCall((request, observer) -> {
            R response;
            try {
                synchronized (RewardsServer.class) {
                    response = handler.apply(request);
                }
            } catch (StatusRuntimeException e) {
                observer.onError(e);
                return;
            }
            observer.onNext(response);
            observer.onCompleted();
        }));
    }

    private static StatusRuntimeException error(Status status, String description) {
        return status.withDescription(description).asRuntimeException();
    }

    private static Account byKey(String key) {
        Account account = key == null ? null : keys.get(key);
        if (account == null) {
            throw error(Status.UNAUTHENTICATED, "Unknown authorization key");
        }
        if (!key.equals(account.key)) {
            throw error(Status.UNKNOWN, "Auth token expired");
        }
        return account;
    }

    /** The account of the call's authorization header. */
    private static Account caller() {
        return byKey(HEADERS.get().get(AUTHORIZATION));
    }

    private static Account newAccount(String email) {
        Account account = new Account();
        account.data.userId = String.valueOf(accounts.size() + 1);
        account.data.email = email;
        account.data.fullName = email.split("@")[0];
        account.data.shareCode = String.format("%06X", random.nextInt(0x1000000));
        account.lastUpdated = ISO.format(Instant.now());
        accounts.put(email, account);
        return account;
    }

    /** The account's new session key; its earlier keys expire. */
    private static String newKey(Account account) {
        account.key = UUID.randomUUID().toString();
        keys.put(account.key, account);
        return account.key;
    }

    /** "Mails" a token and its link (page verify or recover): prints it and keeps it for lastMail. */
    private static void mail(Account account, String page, String subject) {
        String token = UUID.randomUUID().toString().substring(0, 8);
        tokens.put(token, account);
        String email = account.data.email;
        String text = "To: " + email + "\n" + subject + ": https://rewards.example/" + page + "?email=" + email + "&token=" + token;
        mails.put(email, text);
        System.out.println(text);
    }

    private static int currency(String name) {
        int index = Arrays.asList(CURRENCIES).indexOf(name.toUpperCase());
        if (index < 0) {
            throw error(Status.INVALID_ARGUMENT, "Unknown currency " + name);
        }
        return index;
    }

    private static void credit(Account account, int currency, double amount) {
        account.earned[currency] += amount;
        account.balance[currency] += amount;
        account.lastUpdated = ISO.format(Instant.now());
    }

    private static void debit(Account account, int currency, double amount) {
        account.spent[currency] += amount;
        account.balance[currency] -= amount;
        account.lastUpdated = ISO.format(Instant.now());
    }

    /** Starts the account's day stats afresh on a new (UTC) day. */
    private static void today(Account account) {
        String day = LocalDate.now(ZoneOffset.UTC).toString();
        if (!day.equals(account.day)) {
            account.day = day;
            account.minutes = 0;
            account.spins = 0;
            Arrays.fill(account.won, 0);
        }
    }

    private static AuthResponse loginByDetails(LoginByDetailsRequest request) {
        if (request.thirdPart.isEmpty()) {
            throw error(Status.INVALID_ARGUMENT, "Captcha token is missing");
        }
        AuthResponse response = new AuthResponse();
        Account account = accounts.get(request.firstPart);
        if (account == null) {
            account = newAccount(request.firstPart);
            account.password = request.secondPart;
        }
        if (!account.verified) {
            mail(account, "verify", "Verify your account");
            response.message = "We have e-mailed you a link to verify your account.";
        } else if (request.secondPart.equals(account.password)) {
            response.authKey = newKey(account);
            response.message = "Welcome back";
        } else {
            throw error(Status.PERMISSION_DENIED, "Wrong e-mail or password");
        }
        return response;
    }

    private static AuthResponse loginByKey(LoginByKeyRequest request) {
        byKey(request.key);
        AuthResponse response = new AuthResponse();
        response.authKey = request.key;
        return response;
    }

    private static AuthResponse loginByToken(LoginByTokenRequest request) {
        Account account = tokens.get(request.token);
        if (account == null) {
            throw error(Status.UNAUTHENTICATED, "Unknown token");
        }
        AuthResponse response = new AuthResponse();
        response.authKey = newKey(account);
        return response;
    }

    private static ResponseData signIn(SignInRequest request) {
        if (!accounts.containsKey(request.email)) {
            Account account = newAccount(request.email);
            account.verified = true;
            account.data.userName = request.username;
            account.data.provider = "GOOGLE";
        }
        ResponseData response = new ResponseData();
        response.success = true;
        return response;
    }

    private static AuthResponse verifyAccount(VerifyAccountRequest request) {
        Account account = accounts.get(request.email);
        if (account == null || tokens.get(request.token) != account) {
            throw error(Status.INVALID_ARGUMENT, "Invalid e-mail or token");
        }
        account.verified = true;
        AuthResponse response = new AuthResponse();
        response.authKey = newKey(account);
        response.message = "Your account is verified";
        return response;
    }

    private static EmailRecoverResponse recoverEmail(RecoverEmailRequest request) {
        Account account = accounts.get(request.email);
        if (account != null) {
            mail(account, "recover", "Reset your password");
        }
        EmailRecoverResponse response = new EmailRecoverResponse();
        response.successful = account != null;
        return response;
    }

    /**
     * The credential is a session key, with the current password as username, or a mailed
     * recovery token, with its account's e-mail as username.
     */
    private static ChangePasswordResponse changePassword(ChangePasswordRequest request) {
        String credential = HEADERS.get().get(AUTHORIZATION);
        Account account = credential == null ? null : tokens.get(credential);
        String expected;
        if (account != null) {
            expected = account.data.email;
        } else {
            account = byKey(credential);
            expected = account.password;
        }
        if (!request.username.equals(expected)) {
            throw error(Status.INVALID_ARGUMENT, "Wrong current password or e-mail");
        }
        account.password = request.newPassword;
        ChangePasswordResponse response = new ChangePasswordResponse();
        response.success = true;
        response.message = "Password changed";
        return response;
    }

    private static UserData userData(UserDataRequest request) {
        return caller().data;
    }

    private static ResponseData confirmCode(ConfirmCodeRequest request) {
        Account account = caller();
        for (Account owner : accounts.values()) {
            if (owner != account && owner.data.shareCode.equals(request.code)) {
                credit(owner, 0, REFERRAL_BONUS);
                credit(account, 0, REFERRAL_BONUS);
                ResponseData response = new ResponseData();
                response.success = true;
                return response;
            }
        }
        throw error(Status.INVALID_ARGUMENT, "Unknown referral code");
    }

    private static UserPoints userPoints(UserPointsRequest request) {
        Account account = caller();
        UserPoints response = new UserPoints();
        for (int i = 0; i < CURRENCIES.length; i++) {
            PointItem item = new PointItem();
            item.currency = CURRENCIES[i];
            item.x = account.earned[i];
            item.y = account.spent[i];
            item.z = account.balance[i];
            response.points.add(item);
        }
        response.lastUpdated = account.lastUpdated;
        return response;
    }

    private static SpinResponse spin(SpinRequest request) {
        Account account = caller();
        int currency = currency(request.currency);
        if (request.bet < 1 || request.bet > account.balance[currency]) {
            throw error(Status.INVALID_ARGUMENT, "The bet must be 1 or more and within your " + CURRENCIES[currency] + " balance");
        }
        int segment = random.nextInt(WHEEL.length);
        double won = !WHEEL[segment].equalsIgnoreCase(request.color) ? 0 : request.bet * (WHEEL[segment].equals("GREEN") ? 5 : 2);
        debit(account, currency, request.bet);
        credit(account, currency, won);
        today(account);
        account.spins++;
        account.won[currency] += won;
        SpinResponse response = new SpinResponse();
        response.currencyName = CURRENCIES[currency];
        // turns the segment's middle (at 36 * segment + 18 degrees) under the pointer
        response.wheelAngle = (360 - (36 * segment + 18)) % 360;
        response.currencyWonValue = won;
        return response;
    }

    private static ExchangeData listResource(ListResourceRequest request) {
        caller();
        ExchangeData response = new ExchangeData();
        for (int i = 0; i < CURRENCIES.length; i++) {
            ExchangeRate rate = new ExchangeRate();
            rate.currency = CURRENCIES[i];
            rate.rate = 1.0 / PER_ONE[i];
            response.rates.add(rate);
        }
        return response;
    }

    /** Buys whole units of toCurrency with amount of fromCurrency; only their cost is charged. */
    private static StoreExchange exchangeCurrency(CurrencyExchangeRequest request) {
        Account account = caller();
        int from = currency(request.fromCurrency), to = currency(request.toCurrency);
        long units = (long) Math.floor(request.amount * PER_ONE[to] / PER_ONE[from]);
        if (from == to || units < 1 || request.amount > account.balance[from]) {
            throw error(Status.INVALID_ARGUMENT, "Not enough " + CURRENCIES[from] + " for this exchange");
        }
        double cost = (double) units * PER_ONE[from] / PER_ONE[to];
        debit(account, from, cost);
        credit(account, to, units);
        StoreExchange response = new StoreExchange();
        response.status = "SUCCESS";
        response.message = "Exchanged " + (long) cost + " " + CURRENCIES[from] + " for " + units + " " + CURRENCIES[to];
        return response;
    }

    /** The leaderboard: who spun today, by the day's winnings valued in TOKEN; stats per currency. */
    private static LeaderboardResponse usersOfTheDay(UsersOfTheDayRequest request) {
        String day = LocalDate.now(ZoneOffset.UTC).toString();
        LeaderboardResponse response = new LeaderboardResponse();
        for (Account account : accounts.values()) {
            if (day.equals(account.day) && account.spins > 0) {
                LeaderboardEntry entry = new LeaderboardEntry();
                entry.email = account.data.email;
                entry.statOne = account.won[0];
                entry.statTwo = account.won[1];
                entry.statThree = account.won[2];
                double score = 0;
                for (int i = 0; i < CURRENCIES.length; i++) {
                    score += account.won[i] * PER_ONE[0] / PER_ONE[i];
                }
                entry.totalScore = Math.round(score);
                response.entries.add(entry);
            }
        }
        response.entries.sort((a, b) -> Long.compare(b.totalScore, a.totalScore));
        return response;
    }

    private static AppUsageResponse storeUsage(UsageRequest request) {
        Account account = caller();
        today(account);
        // the app reports the day's running total
        account.minutes = Math.max(account.minutes, request.points);
        if (request.bonus) {
            credit(account, 0, AD_BONUS);
        }
        AppUsageResponse response = new AppUsageResponse();
        response.timeUsed = account.minutes;
        response.done = account.minutes >= DAILY_GOAL;
        response.message = response.done ? "Daily goal reached" : account.minutes + " of " + DAILY_GOAL + " minutes today";
        return response;
    }

    private static AddResourceResponse addResource(AddResourceRequest request) {
        caller().resource = request.resource;
        return new AddResourceResponse();
    }

    /** Cash-out calls name the account by their fcm-device-token header (a session key). */
    private static CashOutAccountResponse saveNumber(String number, boolean upsert) {
        Account account = byKey(HEADERS.get().get(DEVICE_TOKEN));
        if (!upsert && account.cashOutNumber != null) {
            throw error(Status.ALREADY_EXISTS, "A cash-out number is already saved");
        }
        account.cashOutNumber = number;
        return new CashOutAccountResponse();
    }

    private static SavedNumberResponse savedNumber(SavedNumberRequest request) {
        SavedNumberResponse response = new SavedNumberResponse();
        String number = byKey(request.token).cashOutNumber;
        response.number = number == null ? "" : number;
        return response;
    }
}
