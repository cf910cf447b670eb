package app.game;

import c.f.e.k_2;

import java.util.ArrayList;
import java.util.List;

/** Response of account.Account/UsersOfTheDayList: today's entries, best first. */
public class LeaderboardResponse extends k_2 {
    public static final LeaderboardResponse DEFAULT_INSTANCE = new LeaderboardResponse();

    public List<LeaderboardEntry> entries = new ArrayList<>();
}
