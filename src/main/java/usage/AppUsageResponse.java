package usage;

import c.f.e.k_2;

/** Response of account.Account/StoreUsage: timeUsed is the day's minutes. */
public class AppUsageResponse extends k_2 {
    public static final AppUsageResponse DEFAULT_INSTANCE = new AppUsageResponse();

    public String message = "";
    public boolean done;
    public long timeUsed;

    public long getTimeUsed() {
        return timeUsed;
    }
}
