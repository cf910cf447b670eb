package exchange;

import rates.ExchangeData;
import store.StoreExchange;

import c.f.e.ProtoLiteUtils;
import c.f.e.k_2;
import f.a.b0;
import f.a.x0.a_2;
import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

/** The exchange.Exchange service: its unary methods, marshalled as JSON, and the blocking stub. */
public final class ExchangeGrpc {
    public static final String SERVICE_NAME = "exchange.Exchange";

    private static final MethodDescriptor<ListResourceRequest, ExchangeData> LIST_RESOURCE =
            unary("ListResource", ListResourceRequest.DEFAULT_INSTANCE, ExchangeData.DEFAULT_INSTANCE);
    private static final MethodDescriptor<CurrencyExchangeRequest, StoreExchange> EXCHANGE_CURRENCY =
            unary("ExchangeCurrency", CurrencyExchangeRequest.DEFAULT_INSTANCE, StoreExchange.DEFAULT_INSTANCE);

    private ExchangeGrpc() {
    }

    public static MethodDescriptor<ListResourceRequest, ExchangeData> getListResourceMethod() {
        return LIST_RESOURCE;
    }

    public static MethodDescriptor<CurrencyExchangeRequest, StoreExchange> getExchangeCurrencyMethod() {
        return EXCHANGE_CURRENCY;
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
