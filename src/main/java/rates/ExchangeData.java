/*
 * Holds the list of currency exchange rates. The list starts empty rather than null, so callers
 * can iterate it at once.
 */
package rates;

import c.f.e.k_2;

import java.util.ArrayList;
import java.util.List;

/** Response of exchange.Exchange/ListResource. */
public class ExchangeData extends k_2 {
    public static final ExchangeData DEFAULT_INSTANCE = new ExchangeData();

    public List<ExchangeRate> rates = new ArrayList<>();
}
