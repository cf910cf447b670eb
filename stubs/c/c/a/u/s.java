// Stand-in for a Chartboost ad unit manager (obfuscated c.c.a.u.s): b(location) the cached ad,
// a_2 a cache or show request. Nothing is ever cached here.
package c.c.a.u;

public final class s {

    public Object b(String location) {
        return null;
    }

    public final class a_2 implements Runnable {

        public a_2(int action, String location, Object ad, Object callback) {
        }

        @Override
        public void run() {
        }
    }
}
