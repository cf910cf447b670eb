/*
 * Answer of RecoverEmail; successful starts false, so a fresh instance reports failure.
 */
package account;

import c.f.e.k_2;

/** Response of account.Account/RecoverEmail. */
public class EmailRecoverResponse extends k_2 {
    public static final EmailRecoverResponse DEFAULT_INSTANCE = new EmailRecoverResponse();

    public boolean successful;

    public boolean isSuccessful() {
        return successful;
    }
}
