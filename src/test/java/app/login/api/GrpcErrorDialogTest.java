/*
 * Checks the dialog that AppHelper.showGrpcError builds for an ApiResult. Each test gets a plain
 * activity from the @Before method. It then either causes a real error through ApiClient or builds
 * a Status with a chosen code and description. shown also asserts a red title, so every case
 * checks the colour. UNAUTHENTICATED behaves differently: it opens no new dialog, clears the
 * stored key and returns to LoginActivity.
 */
package app.login.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

import io.grpc.Status;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** showGrpcError: the dialog each gRPC status shows, with the server's own errors where it makes them. */
public class GrpcErrorDialogTest extends AppTest {
    private Activity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns company name, title, button text and description in that order, so index 3 is the
     * description.
     */
    private String[] shown(ApiResult result) {
        AppHelper.showGrpcError(activity, result);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Color.RED, ((TextView) d.findViewById(R.id.title)).getCurrentTextColor());
        return new String[]{text(d, R.id.company_name), text(d, R.id.title), text(d, R.id.button_text), text(d, R.id.tv_description)};
    }

    /**
     * Builds a result that carries only apiError, so the dialog text depends on the code and
     * description alone.
     */
    private String described(Status.Code code, String description) {
        ApiResult result = new ApiResult();
        result.apiError = Status.fromCode(code).withDescription(description).asRuntimeException();
        return shown(result)[3];
    }

    @Test
    public void aBadSpinShowsInvalidInputAndAnUnknownKeyLogsOut() throws Exception {
        String key = signedIn();
        // The server rejects this spin as INVALID_ARGUMENT.
        ApiResult bad = ApiClient.spinTheBoard(activity, key, "GREEN", "TOKEN", 0);
        assertEquals(Status.Code.INVALID_ARGUMENT, bad.apiError.getStatus().getCode());
        assertArrayEquals(new String[]{"goga", "Oops!", "Okay", "Invalid input, please check the input provided."}, shown(bad));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_text).performClick();
        // The Okay button dismisses the dialog.
        assertFalse(dialog.isShowing());

        ApiResult stale = ApiClient.getUserData(activity, "no-such-key");
        assertEquals(Status.Code.UNAUTHENTICATED, stale.apiError.getStatus().getCode());
        AppHelper.showGrpcError(activity, stale);
        // The latest dialog is still the one closed above, so the unknown key opened none. The key
        // is cleared, and LoginActivity starts in a new, cleared task.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("null", AppUtil.getSharedPref(activity, "sharedPrefLogin", "editorAuthKey"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void otherStatusesShowTheirOwnTexts() throws Exception {
        String key = signedIn();
        ApiClient.saveFcmToken(activity, "01711111111", 1, key, false);
        // A second cash-out number is refused with ALREADY_EXISTS, and the dialog shows the
        // server's description unchanged.
        ApiResult twice = ApiClient.saveFcmToken(activity, "01722222222", 1, key, false);
        assertEquals(Status.Code.ALREADY_EXISTS, twice.apiError.getStatus().getCode());
        assertEquals("A cash-out number is already saved", shown(twice)[3]);
        // Deadline and unavailable errors use fixed texts; the description "io" is not shown.
        assertEquals("No response from server. Please try again", described(Status.Code.DEADLINE_EXCEEDED, null));
        assertEquals("Server is not available at the moment.\nPlease try again after sometime.", described(Status.Code.UNAVAILABLE, "io"));

        // For INTERNAL, a description with SQL or sql as a separate word, or no description at
        // all, is replaced by this apology. Other text such as "MySQL went away" is shown
        // unchanged. An empty description falls back to the no-response text.
        String ours = "Something went wrong at our end. Don't worry it's not you - it's us.\nSorry about that. ";
        assertEquals(ours, described(Status.Code.INTERNAL, "bad SQL query"));
        assertEquals(ours, described(Status.Code.INTERNAL, "sql: no rows"));
        assertEquals(ours, described(Status.Code.INTERNAL, null));
        assertEquals("MySQL went away", described(Status.Code.INTERNAL, "MySQL went away"));
        assertEquals("No response from server. Please try again", described(Status.Code.INTERNAL, ""));
    }
}
