/*
 * Loads the leaderboard for SpinGame off the UI thread and fills the LeaderBoard screen's list
 * with it. onPreExecute shows the loading indicator, doInBackground calls the API with the stored
 * auth key, and onPostExecute hides the indicator and either installs a new ScoreAdapter or shows
 * an error dialog.
 */
package app.ui;

import android.os.AsyncTask;

import app.adapter.ScoreAdapter;
import app.game.LeaderboardResponse;
import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.LeaderBoard;

public class LeaderBoardTask extends AsyncTask<String, Void, ApiResult> {
    private final LeaderBoard board;

    public LeaderBoardTask(LeaderBoard board) {
        this.board = board;
    }

    @Override
    protected ApiResult doInBackground(String... betAmount) {
        // Any exception from the key lookup or the API call is swallowed and leaves response null,
        // which onPostExecute reports as no server response.
        ApiResult response = null;
        try {
            String authorization = AppUtil.getSharedPref(
                    board, "sharedPrefLogin", "editorAuthKey");
            response = ApiClient.usersOfTheDayList(board, authorization, "Spin");
        } catch (Exception e) {
        }

        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LeaderBoard.showLoading(board);
    }

    @Override
    protected void onPostExecute(ApiResult response) {
        super.onPostExecute(response);
        LeaderBoard.hideLoading(board);

        if (response != null) {
            // The checks run in order: a captured exception, then an API error, then the data;
            // only the last path reaches the adapter.
            if (response.exception != null) {
                AppUtil.showDialog(
                        board, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
            } else if (response.apiError != null) {
                AppHelper.showGrpcError(board, response);
            } else {
                LeaderboardResponse scores = (LeaderboardResponse) response.data;

                if (scores != null) {
                    AppHelper.Logger.log("" + scores.entries.size());

                    // An empty entry list leaves the current adapter in place and shows no dialog.
                    if (scores.entries.size() > 0) {
                        board.leaderboardAdapter = new ScoreAdapter(board, scores.entries);
                        board.recyclerView.setAdapter(board.leaderboardAdapter);
                    }
                } else {
                    AppUtil.showDialog(
                            board, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
                }
            }
        } else {
            AppUtil.showDialog(board, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
        }

    }
}
