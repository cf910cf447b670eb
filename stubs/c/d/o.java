// Stand-in for com.facebook.FacebookException (obfuscated c.d.o).
package c.d;

public class o extends RuntimeException {

    public o(String message) {
        super(message);
    }
}
