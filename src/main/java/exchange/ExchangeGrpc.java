/*
 * Defines two Exchange methods. ListResource takes a request with no fields and answers with
 * ExchangeData, and ExchangeCurrency answers a CurrencyExchangeRequest with StoreExchange. Each
 * descriptor is built once when the class loads and returned by its getter. newBlockingStub wraps
 * a channel with default options.
 */
package exchange;

import rates.ExchangeData;
import store.StoreExchange;

import c.f.e.ProtoLiteUtils;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractBlockingStub;

/** The exchange.Exchange service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class ExchangeGrpc {
    public static final String SERVICE_NAME = "exchange.Exchange";

    private static final MethodDescriptor<ListResourceRequest, ExchangeData> LIST_RESOURCE =
            ProtoLiteUtils.unary(SERVICE_NAME, "ListResource", ListResourceRequest.DEFAULT_INSTANCE, ExchangeData.DEFAULT_INSTANCE);
    private static final MethodDescriptor<CurrencyExchangeRequest, StoreExchange> EXCHANGE_CURRENCY =
            ProtoLiteUtils.unary(SERVICE_NAME, "ExchangeCurrency", CurrencyExchangeRequest.DEFAULT_INSTANCE, StoreExchange.DEFAULT_INSTANCE);

    /**
     * Private because the class holds only static members.
     */
    private ExchangeGrpc() {
    }

    public static MethodDescriptor<ListResourceRequest, ExchangeData> getListResourceMethod() {
        return LIST_RESOURCE;
    }

    public static MethodDescriptor<CurrencyExchangeRequest, StoreExchange> getExchangeCurrencyMethod() {
        return EXCHANGE_CURRENCY;
    }

    public static ExchangeBlockingStub newBlockingStub(Channel channel) {
        return new ExchangeBlockingStub(channel, CallOptions.DEFAULT);
    }

    public static final class ExchangeBlockingStub extends AbstractBlockingStub<ExchangeBlockingStub> {
        private ExchangeBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractBlockingStub calls this when a with-method changes the options, so the copy
         * stays an ExchangeBlockingStub over the same channel.
         */
        @Override
        protected ExchangeBlockingStub build(Channel channel, CallOptions callOptions) {
            return new ExchangeBlockingStub(channel, callOptions);
        }
    }
}
