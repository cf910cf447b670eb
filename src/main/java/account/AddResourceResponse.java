/*
 * Empty answer of AddResource; DEFAULT_INSTANCE is its descriptor's response prototype.
 */
package account;

import c.f.e.k_2;

/** Response of account.Account/AddResource. */
public class AddResourceResponse extends k_2 {
    public static final AddResourceResponse DEFAULT_INSTANCE = new AddResourceResponse();
}
