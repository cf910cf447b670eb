// Stand-in for the attach-headers helper (shaded as c.f.a.c.b.s.f_2): hands on to
// io.grpc.stub.MetadataUtils.
package c.f.a.c.b.s;

import f.a.e0;
import f.a.x0.a_2;
import io.grpc.ClientInterceptors;
import io.grpc.stub.MetadataUtils;

public final class f_2 {
    private f_2() {
    }

    /** The stub with every call carrying the given headers. */
    public static a_2 a(a_2 stub, e0 metadata) {
        return new a_2(ClientInterceptors.intercept(stub.a, MetadataUtils.newAttachHeadersInterceptor(metadata.metadata)), stub.b);
    }
}
