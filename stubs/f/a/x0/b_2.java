// Stand-in for grpc-java's ClientCalls (shaded as f.a.x0.b_2): hands on to io.grpc.stub.ClientCalls.
package f.a.x0;

import f.a.p0;
import f.a.r0;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls;

public final class b_2 {
    private b_2() {
    }

    /** blockingUnaryCall; a failed call throws r0. */
    public static <ReqT, RespT> RespT a(Channel channel, MethodDescriptor<ReqT, RespT> method, CallOptions options, ReqT request) {
        try {
            return ClientCalls.blockingUnaryCall(channel, method, options, request);
        } catch (StatusRuntimeException e) {
            Status status = e.getStatus();
            throw new r0(new p0(p0.b_2.valueOf(status.getCode().name()), status.getDescription(), status.getCause()));
        }
    }
}
