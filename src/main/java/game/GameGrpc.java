/*
 * Defines the Spin method, whose one descriptor pairs SpinRequest with SpinResponse. It is built
 * when the class loads, and getSpinMethod returns that same object each time. newBlockingStub
 * wraps a channel with CallOptions.DEFAULT.
 */
package game;

import c.f.e.ProtoLiteUtils;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractBlockingStub;

/** The game.Game service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class GameGrpc {
    public static final String SERVICE_NAME = "game.Game";

    private static final MethodDescriptor<SpinRequest, SpinResponse> SPIN =
            ProtoLiteUtils.unary(SERVICE_NAME, "Spin", SpinRequest.DEFAULT_INSTANCE, SpinResponse.DEFAULT_INSTANCE);

    private GameGrpc() {
    }

    public static MethodDescriptor<SpinRequest, SpinResponse> getSpinMethod() {
        return SPIN;
    }

    public static GameBlockingStub newBlockingStub(Channel channel) {
        return new GameBlockingStub(channel, CallOptions.DEFAULT);
    }

    public static final class GameBlockingStub extends AbstractBlockingStub<GameBlockingStub> {
        private GameBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Lets AbstractBlockingStub's with-methods return new GameBlockingStub copies that carry
         * the changed options.
         */
        @Override
        protected GameBlockingStub build(Channel channel, CallOptions callOptions) {
            return new GameBlockingStub(channel, callOptions);
        }
    }
}
