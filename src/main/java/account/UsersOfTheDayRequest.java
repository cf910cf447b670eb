/*
 * Sends a code and a token to UsersOfTheDayList, which answers with LeaderboardResponse.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/UsersOfTheDayList. */
public class UsersOfTheDayRequest extends k_2 {
    public static final UsersOfTheDayRequest DEFAULT_INSTANCE = new UsersOfTheDayRequest();

    public String code = "";
    public String token = "";

    /**
     * Both setters throw NullPointerException on null and keep the old value, so a field that is
     * never set stays an empty string.
     */
    public static void setCode(UsersOfTheDayRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.code = value;
    }

    public static void setToken(UsersOfTheDayRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.token = value;
    }
}
