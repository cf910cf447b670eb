// Stand-in for protobuf-lite's GeneratedMessageLite (shaded as c.f.e.k_2): messages are plain
// objects with public fields, built through a copy-on-write builder.
package c.f.e;

public abstract class k_2 implements Cloneable {
    /** toBuilder: a builder starting from this message. */
    public b_2 i() {
        return new b_2(this);
    }

    private k_2 copy() {
        try {
            return (k_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** GeneratedMessageLite.Builder */
    public static class b_2 {
        /** The message being built. */
        public k_2 b_4;
        private boolean built = true;

        b_2(k_2 start) {
            this.b_4 = start;
        }

        /** copyOnWrite: the first write after a start or build works on a copy. */
        public void e() {
            if (built) {
                b_4 = b_4.copy();
                built = false;
            }
        }

        /** build */
        public k_2 c() {
            built = true;
            return b_4;
        }
    }
}
