/*
 * Holds the status and message text returned when a currency exchange is made.
 */
package store;

import c.f.e.k_2;

/** Response of exchange.Exchange/ExchangeCurrency. */
public class StoreExchange extends k_2 {
    public static final StoreExchange DEFAULT_INSTANCE = new StoreExchange();

    public String status = "";
    public String message = "";
}
