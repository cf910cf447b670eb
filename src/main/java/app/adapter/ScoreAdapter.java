/*
 * Binds a list of leaderboard entries to card rows in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates a card and wraps its views in a ScoreViewHolder, and
 * onBindViewHolder fills those views from the entry at the row's position, marking the row whose
 * email matches the stored signed-in user's email.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.LeaderboardEntry;
import app.util.AppUtil;

import com.bravalin.spin.R;

import java.util.List;

public class ScoreAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in, not copied; changes to the list only show once the adapter is notified.
     */
    private List<LeaderboardEntry> scores;
    private Context context;

    public ScoreAdapter(Context context, List<LeaderboardEntry> scores) {
        this.context = context;
        this.scores = scores;
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ScoreViewHolder; the
        // adapter is declared raw, so the compiler does not check this type.
        ScoreViewHolder scoreView = (ScoreViewHolder) holder;
        LeaderboardEntry score = scores.get(position);


        // A null entry skips all binding for that row.
        if (score != null) {

            // The stored user data is reloaded on every bind, and the match below ignores case, so
            // emails differing only in letter case count as the same user.
            String email = AppUtil.loadUserData(context).email;

            // Highlight the row of the signed-in user
            if (email.equalsIgnoreCase(score.email)) {
                scoreView.scoreText.setTextColor(context.getResources().getColor(R.color.daisyBush));
                scoreView.highlightLayout.setBackgroundColor(context.getResources().getColor(R.color.tulipBlur));
            } else {
                scoreView.nameText.setTextColor(context.getResources().getColor(R.color.whiteColor));
                scoreView.scoreText.setTextColor(context.getResources().getColor(R.color.whiteColor));
                scoreView.highlightLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            scoreView.nameText.setText(score.email);
            System.out.println((int) score.getStatOne() + ":" + (int) score.getStatTwo() + ":" + (int) score.getStatThree() + ":");
            // Each stat is cast to int before display, dropping any fraction, so 7.9 shows as 7.
            scoreView.statOneText.setText(String.valueOf((int) score.getStatOne()));
            scoreView.statThreeText.setText(String.valueOf((int) score.getStatThree()));
            scoreView.statTwoText.setText(String.valueOf((int) score.getStatTwo()));
            scoreView.scoreText.setText(String.valueOf(score.totalScore));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leaderboard_card, parent, false);

        return new ScoreViewHolder(v);
    }

    public class ScoreViewHolder extends RecyclerView.ViewHolder {

        protected TextView nameText;
        protected TextView statOneText;
        protected TextView statThreeText;
        protected TextView statTwoText;
        protected TextView scoreText;
        protected LinearLayout highlightLayout;

        public ScoreViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.nameText);
            statOneText = (TextView) v.findViewById(R.id.statOneText);
            statThreeText = (TextView) v.findViewById(R.id.statThreeText);
            statTwoText = (TextView) v.findViewById(R.id.statTwoText);
            scoreText = (TextView) v.findViewById(R.id.scoreText);
            highlightLayout = (LinearLayout) v.findViewById(R.id.highlightLayout);
        }
    }
}
