// Stand-in for grpc-java's Metadata (shaded as f.a.e0): wraps a real io.grpc.Metadata.
package f.a;

import io.grpc.Metadata;

public final class e0 {
    /** The ASCII String marshaller (Metadata.ASCII_STRING_MARSHALLER). */
    public static final Metadata.AsciiMarshaller<String> c_4 = Metadata.ASCII_STRING_MARSHALLER;

    public final Metadata metadata = new Metadata();

    public e0() {
    }

    /** put(key, value) */
    public <T> void a(g_2<T> key, T value) {
        metadata.put(key.key, value);
    }

    /** Metadata.Key */
    public static final class g_2<T> {
        final Metadata.Key<T> key;

        private g_2(Metadata.Key<T> key) {
            this.key = key;
        }

        /** Key.of(name, marshaller) */
        public static <T> g_2<T> a(String name, Metadata.AsciiMarshaller<T> marshaller) {
            return new g_2<>(Metadata.Key.of(name, marshaller));
        }
    }
}
