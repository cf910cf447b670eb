/*
 * Holds the one resource string sent to AddResource, starting empty; the static setter never
 * stores null.
 */
package account;

import c.f.e.k_2;

/** Request of account.Account/AddResource. */
public class AddResourceRequest extends k_2 {
    /**
     * The request prototype given to AccountGrpc's AddResource descriptor.
     */
    public static final AddResourceRequest DEFAULT_INSTANCE = new AddResourceRequest();

    public String resource = "";

    public static void setResource(AddResourceRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.resource = value;
    }
}
