/*
 * Calls ApiClient directly for requests that no screen drives. It checks each ApiResult's data,
 * apiError and exception fields, and uses RewardsServer to confirm that no mail is sent where none
 * is expected. The tests show that saveFcmToken stores the cash-out number the server later
 * returns. They show that authenticate splits its text argument on spaces before any call. They
 * also show that a mailed token and the key it yields lead to the same account.
 */
package app.login.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.ResponseData;
import account.UserData;

import cashout.SavedNumberResponse;

import com.bravalin.spin.AppTest;

import io.grpc.Status;

import model.AuthResponse;

import org.junit.Test;

import server.RewardsServer;

/** ApiClient's calls that no screen makes, against the server. */
public class ApiClientTest extends AppTest {
    /**
     * Reads back the cash-out number the server holds for the key.
     */
    private static String number(String key) {
        return ((SavedNumberResponse) ApiClient.getCashOutSavedNumber(context(), key).data).number;
    }

    /**
     * A server refusal leaves data null and carries the gRPC status in apiError.
     */
    private static void assertCode(Status.Code code, ApiResult result) {
        assertNull(result.data);
        assertEquals(code, result.apiError.getStatus().getCode());
    }

    @Test
    public void callsWithNoScreenReachTheServer() throws Exception {
        String email = newEmail();
        String key = verifiedAccount(email, "secret1");
        ApiResult added = ApiClient.addResource(context(), key, "device-info");
        assertNotNull(added.data);
        assertNull(added.apiError);
        // The first save stores the number, and a true last argument replaces it. The third call
        // keeps only the first two space-separated parts, so "user@bank 42 extra" is stored as
        // "user@bank 42".
        assertNotNull(ApiClient.saveFcmToken(context(), "01711111111", 1, key, false).data);
        assertEquals("01711111111", number(key));
        assertNotNull(ApiClient.saveFcmToken(context(), "01822222222", 2, key, true).data);
        assertEquals("01822222222", number(key));
        assertNotNull(ApiClient.saveFcmToken(context(), "user@bank 42 extra", 3, key, true).data);
        assertEquals("user@bank 42", number(key));

        String googleEmail = newEmail();
        assertTrue(((ResponseData) ApiClient.signIn(context(), googleEmail, "gamer", "g-1").data).success);
        // With type 3 the text splits into e-mail, password and captcha. An account made through
        // signIn is refused with PERMISSION_DENIED, and no mail is sent.
        assertCode(Status.Code.PERMISSION_DENIED, ApiClient.authenticate(context(), googleEmail + " guess captcha", 3, false));
        assertNull(RewardsServer.lastMail(googleEmail));

        // Type 1 trades the mailed token for a key that belongs to the same e-mail. Type 2 with
        // that key returns it unchanged.
        String byToken = ((AuthResponse) ApiClient.authenticate(context(), mailedToken(email), 1, false).data).authKey;
        assertEquals(email, ((UserData) ApiClient.getUserData(context(), byToken).data).email);
        assertEquals(byToken, ((AuthResponse) ApiClient.authenticate(context(), byToken, 2, false).data).authKey);
    }

    @Test
    public void savingACashOutNumberRefusesASecondAndOddInput() throws Exception {
        String key = signedIn();
        assertNotNull(ApiClient.saveFcmToken(context(), "01711111111", 2, key, false).data);
        ApiResult noSpace = ApiClient.saveFcmToken(context(), "nospace", 3, key, true);
        // Text with no space fails locally with ArrayIndexOutOfBoundsException, which is reported
        // in exception rather than apiError.
        assertTrue(noSpace.exception instanceof ArrayIndexOutOfBoundsException);
        assertNull(noSpace.apiError);
        // Type 7 returns a result with all three fields null, and the saved number stays as first
        // set.
        ApiResult unknown = ApiClient.saveFcmToken(context(), "01799999999", 7, key, true);
        assertNull(unknown.data);
        assertNull(unknown.apiError);
        assertNull(unknown.exception);
        assertEquals("01711111111", number(key));
    }

    @Test
    public void loginByDetailsNeedsThreePartsBeforeAnyCall() throws Exception {
        String email = newEmail();
        // Two parts make the split fail before any request, so no mail is sent. Type 4 with three
        // parts returns no data and no mail.
        ApiResult two = ApiClient.authenticate(context(), email + " secret1", 3, false);
        assertTrue(two.exception instanceof ArrayIndexOutOfBoundsException);
        assertNull(RewardsServer.lastMail(email));
        assertNull(ApiClient.authenticate(context(), email + " secret1 captcha", 4, false).data);
        assertNull(RewardsServer.lastMail(email));
    }
}
