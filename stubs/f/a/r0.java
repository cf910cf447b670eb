// Stand-in for grpc-java's StatusRuntimeException (shaded as f.a.r0): carries the call's status.
package f.a;

public class r0 extends RuntimeException {
    public final p0 a;

    public r0(p0 status) {
        // "CODE: description", or the code alone, as gRPC words it
        super(status.b == null ? status.a.name() : status.a + ": " + status.b, status.c_4);
        this.a = status;
    }
}
