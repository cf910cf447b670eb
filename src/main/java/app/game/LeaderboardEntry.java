/*
 * One leaderboard row: an email, a long total score and three double stats, carried in
 * LeaderboardResponse's entries and without a DEFAULT_INSTANCE of its own.
 */
package app.game;

import c.f.e.k_2;

/** One row of the leaderboard. */
public class LeaderboardEntry extends k_2 {
    public String email = "";
    public long totalScore;
    public double statOne;
    public double statTwo;
    public double statThree;

    public double getStatOne() {
        return statOne;
    }

    public double getStatTwo() {
        return statTwo;
    }

    public double getStatThree() {
        return statThree;
    }
}
