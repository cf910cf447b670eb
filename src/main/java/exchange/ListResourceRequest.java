/*
 * A request with no fields; ExchangeGrpc uses its DEFAULT_INSTANCE for ListResource.
 */
package exchange;

import c.f.e.k_2;

/** Request of exchange.Exchange/ListResource. */
public class ListResourceRequest extends k_2 {
    public static final ListResourceRequest DEFAULT_INSTANCE = new ListResourceRequest();
}
