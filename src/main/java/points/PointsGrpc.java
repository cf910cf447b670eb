package points;

import c.f.e.ProtoLiteUtils;
import f.a.b0;
import f.a.x0.a_2;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

/** The points.Points service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class PointsGrpc {
    public static final String SERVICE_NAME = "points.Points";

    private static final MethodDescriptor<UserPointsRequest, UserPoints> USER_POINTS =
            ProtoLiteUtils.unary(SERVICE_NAME, "UserPoints", UserPointsRequest.DEFAULT_INSTANCE, UserPoints.DEFAULT_INSTANCE);

    private PointsGrpc() {
    }

    public static MethodDescriptor<UserPointsRequest, UserPoints> getUserPointsMethod() {
        return USER_POINTS;
    }

    public static a_2 newBlockingStub(b0 channel) {
        return new a_2(channel, CallOptions.DEFAULT);
    }
}
