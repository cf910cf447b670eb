/*
 * Each CashOut method has one MethodDescriptor, built once when the class loads and returned
 * unchanged by its getter, so every call shares the same descriptor. The three save methods share
 * CashOutAccountResponse as their reply, and SavedNumber has its own request and response pair.
 * newBlockingStub wraps a channel with default call options.
 */
package cashout;

import c.f.e.ProtoLiteUtils;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractBlockingStub;

/** The cashout.CashOut service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class CashOutGrpc {
    public static final String SERVICE_NAME = "cashout.CashOut";

    /**
     * The method name, together with SERVICE_NAME, gives the full method path, e.g.
     * cashout.CashOut/SaveBkash; it must match the server's name exactly.
     */
    private static final MethodDescriptor<BkashAccountRequest, CashOutAccountResponse> SAVE_BKASH =
            ProtoLiteUtils.unary(SERVICE_NAME, "SaveBkash", BkashAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<NagadAccountRequest, CashOutAccountResponse> SAVE_NAGAD =
            ProtoLiteUtils.unary(SERVICE_NAME, "SaveNagad", NagadAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<GpayAccountRequest, CashOutAccountResponse> SAVE_GPAY =
            ProtoLiteUtils.unary(SERVICE_NAME, "SaveGpay", GpayAccountRequest.DEFAULT_INSTANCE, CashOutAccountResponse.DEFAULT_INSTANCE);
    private static final MethodDescriptor<SavedNumberRequest, SavedNumberResponse> SAVED_NUMBER =
            ProtoLiteUtils.unary(SERVICE_NAME, "SavedNumber", SavedNumberRequest.DEFAULT_INSTANCE, SavedNumberResponse.DEFAULT_INSTANCE);

    /**
     * Private because the class holds only static members.
     */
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

    public static CashOutBlockingStub newBlockingStub(Channel channel) {
        return new CashOutBlockingStub(channel, CallOptions.DEFAULT);
    }

    public static final class CashOutBlockingStub extends AbstractBlockingStub<CashOutBlockingStub> {
        private CashOutBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractBlockingStub calls build whenever a with-method changes the options. Returning
         * the concrete type keeps chained calls typed as CashOutBlockingStub over the same
         * channel.
         */
        @Override
        protected CashOutBlockingStub build(Channel channel, CallOptions callOptions) {
            return new CashOutBlockingStub(channel, callOptions);
        }
    }
}
