package game;

import c.f.e.ProtoLiteUtils;
import f.a.b0;
import f.a.x0.a_2;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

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

    public static a_2 newBlockingStub(b0 channel) {
        return new a_2(channel, CallOptions.DEFAULT);
    }
}
