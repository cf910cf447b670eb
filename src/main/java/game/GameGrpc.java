package game;

import c.f.e.ProtoLiteUtils;
import c.f.e.k_2;
import f.a.b0;
import f.a.x0.a_2;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

/** The game.Game service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class GameGrpc {
    public static final String SERVICE_NAME = "game.Game";

    private static final MethodDescriptor<SpinRequest, SpinResponse> SPIN =
            unary("Spin", SpinRequest.DEFAULT_INSTANCE, SpinResponse.DEFAULT_INSTANCE);

    private GameGrpc() {
    }

    public static MethodDescriptor<SpinRequest, SpinResponse> getSpinMethod() {
        return SPIN;
    }

    public static a_2 newBlockingStub(b0 channel) {
        return new a_2(channel, CallOptions.DEFAULT);
    }

    private static <Q extends k_2, R extends k_2> MethodDescriptor<Q, R> unary(String method, Q request, R response) {
        return MethodDescriptor.<Q, R>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, method))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(request))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(response))
                .build();
    }
}
