package cashout;

import c.f.e.ProtoLiteUtils;
import c.f.e.k_2;
import f.a.b0;
import f.a.x0.a_2;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

/** The cashout.CashOut service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class CashOutGrpc {
    public static final String SERVICE_NAME = "cashout.CashOut";

    private static final MethodDescriptor<BkashAccountRequest, CashOutAccountResponse> SAVE_BKASH =
            unary("SaveBkash", BkashAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<NagadAccountRequest, CashOutAccountResponse> SAVE_NAGAD =
            unary("SaveNagad", NagadAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<GpayAccountRequest, CashOutAccountResponse> SAVE_GPAY =
            unary("SaveGpay", GpayAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<SavedNumberRequest, SavedNumberResponse> SAVED_NUMBER =
            unary("SavedNumber", SavedNumberRequest.DEFAULT_INSTANCE, SavedNumberResponse.DEFAULT_INSTANCE);

    private CashOutGrpc() {
    }

    public static MethodDescriptor<BkashAccountRequest, CashOutAccountResponse> getSaveBkashMethod() {
        return SAVE_BKASH;
    }

    public static MethodDescriptor<NagadAccountRequest, CashOutAccountResponse> getSaveNagadMethod() {
        return SAVE_NAGAD;
    }

    public static MethodDescriptor<GpayAccountRequest, CashOutAccountResponse> getSaveGpayMethod() {
        return SAVE_GPAY;
    }

    public static MethodDescriptor<SavedNumberRequest, SavedNumberResponse> getSavedNumberMethod() {
        return SAVED_NUMBER;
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
