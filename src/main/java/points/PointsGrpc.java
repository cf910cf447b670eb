/*
 * Describes the points.Points service for gRPC clients. It has one unary UserPoints method, built
 * once from the request and response default instances, and a blocking stub bound to a channel.
 * newBlockingStub starts the stub with default call options. build lets AbstractBlockingStub
 * derive copies that carry other options.
 */
package points;

import c.f.e.ProtoLiteUtils;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractBlockingStub;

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

    public static PointsBlockingStub newBlockingStub(Channel channel) {
        return new PointsBlockingStub(channel, CallOptions.DEFAULT);
    }

    public static final class PointsBlockingStub extends AbstractBlockingStub<PointsBlockingStub> {
        private PointsBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractBlockingStub calls this when methods such as withDeadline derive a new stub, so
         * each copy stays a PointsBlockingStub on the same channel.
         */
        @Override
        protected PointsBlockingStub build(Channel channel, CallOptions callOptions) {
            return new PointsBlockingStub(channel, callOptions);
        }
    }
}
