package cashout;

import c.f.e.k_2;

/** Response of cashout.CashOut/SaveBkash, SaveNagad and SaveGpay. */
public class CashOutAccountResponse extends k_2 {
    public static final CashOutAccountResponse DEFAULT_INSTANCE = new CashOutAccountResponse();
}
