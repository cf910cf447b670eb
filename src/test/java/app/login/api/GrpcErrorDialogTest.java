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

import f.a.p0;
import f.a.r0;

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

    private String[] shown(ApiResult result) {
        AppHelper.showGrpcError(activity, result);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(Color.RED, ((TextView) d.findViewById(R.id.title)).getCurrentTextColor());
        return new String[]{text(d, R.id.company_name), text(d, R.id.title), text(d, R.id.button_text), text(d, R.id.tv_description)};
    }

    private String described(p0.b_2 code, String description) {
        ApiResult result = new ApiResult();
        result.apiError = new r0(new p0(code, description, null));
        return shown(result)[3];
    }

    @Test
    public void aBadSpinShowsInvalidInputAndAnUnknownKeyLogsOut() throws Exception {
        String key = signedIn();
        ApiResult bad = ApiClient.spinTheBoard(activity, key, "GREEN", "TOKEN", 0);
        assertEquals(p0.b_2.INVALID_ARGUMENT, bad.apiError.a.a);
        assertArrayEquals(new String[]{"goga", "Oops!", "Okay", "Invalid input, please check the input provided."}, shown(bad));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_text).performClick();
        assertFalse(dialog.isShowing());

        ApiResult stale = ApiClient.getUserData(activity, "no-such-key");
        assertEquals(p0.b_2.UNAUTHENTICATED, stale.apiError.a.a);
        AppHelper.showGrpcError(activity, stale);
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
        ApiResult twice = ApiClient.saveFcmToken(activity, "01722222222", 1, key, false);
        assertEquals(p0.b_2.ALREADY_EXISTS, twice.apiError.a.a);
        assertEquals("A cash-out number is already saved", shown(twice)[3]);
        assertEquals("No response from server. Please try again", described(p0.b_2.DEADLINE_EXCEEDED, null));
        assertEquals("Server is not available at the moment.\nPlease try again after sometime.", described(p0.b_2.UNAVAILABLE, "io"));

        String ours = "Something went wrong at our end. Don't worry it's not you - it's us.\nSorry about that. ";
        assertEquals(ours, described(p0.b_2.INTERNAL, "bad SQL query"));
        assertEquals(ours, described(p0.b_2.INTERNAL, "sql: no rows"));
        assertEquals(ours, described(p0.b_2.INTERNAL, null));
        assertEquals("MySQL went away", described(p0.b_2.INTERNAL, "MySQL went away"));
        assertEquals("No response from server. Please try again", described(p0.b_2.INTERNAL, ""));
    }
}
