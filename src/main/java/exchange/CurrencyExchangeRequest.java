/*
 * A request to convert amount from one currency to another. Both setters throw
 * NullPointerException on null, so the currency names are never null and default to "". amount
 * starts at 0.0 and has no setter.
 */
package exchange;

import c.f.e.k_2;

/** Request of exchange.Exchange/ExchangeCurrency. */
public class CurrencyExchangeRequest extends k_2 {
    public static final CurrencyExchangeRequest DEFAULT_INSTANCE = new CurrencyExchangeRequest();

    public double amount;
    public String fromCurrency = "";
    public String toCurrency = "";

    public static void setFromCurrency(CurrencyExchangeRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.fromCurrency = value;
    }

    public static void setToCurrency(CurrencyExchangeRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.toCurrency = value;
    }
}
