// Stand-in for helpers that Chartboost and Facebook code were inlined under (obfuscated
// a.b.a.o.i_2).
package a.b.a;

import c.d.o0.a_2;

public final class o {
    private o() {
    }

    public static final class i_2 {
        private i_2() {
        }

        /** Chartboost caches an ad for the location: the SDK never starts, so nothing is cached. */
        public static void b(String location) {
        }

        /** Whether Chartboost is initialised: never. */
        public static boolean c() {
            return false;
        }

        /** Facebook's DialogPresenter.setupAppCallForValidationError: records the error on the call. */
        public static void a(a_2 appCall, c.d.o exception) {
            appCall.error = exception;
        }
    }
}
