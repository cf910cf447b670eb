// Stand-in for grpc-java's Status (shaded as f.a.p0): the code, description and cause of a failed call.
package f.a;

public final class p0 {
    public final b_2 a;
    public final String b;
    public final Throwable c_4;

    public p0(b_2 code, String description, Throwable cause) {
        this.a = code;
        this.b = description;
        this.c_4 = cause;
    }

    /** Status.Code, in gRPC's order (ordinal = code value). */
    public enum b_2 {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}
