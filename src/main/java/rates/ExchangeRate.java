package rates;

import c.f.e.k_2;

/** Units of value one unit of the currency is worth. */
public class ExchangeRate extends k_2 {
    public String currency = "";
    public double rate;
}
