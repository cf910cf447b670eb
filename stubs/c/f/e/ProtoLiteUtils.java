// Stand-in for io.grpc.protobuf.lite.ProtoLiteUtils: marshals the k_2 messages as Gson JSON
// instead of protobuf's wire format. Client and server use the same marshaller.
package c.f.e;

import com.google.gson.Gson;
import io.grpc.MethodDescriptor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class ProtoLiteUtils {
    private static final Gson GSON = new Gson();

    private ProtoLiteUtils() {
    }

    /** A unary method of the service, both messages marshalled as above. */
    public static <Q extends k_2, R extends k_2> MethodDescriptor<Q, R> unary(String service, String method, Q request, R response) {
        return MethodDescriptor.<Q, R>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(service, method))
                .setRequestMarshaller(marshaller(request))
                .setResponseMarshaller(marshaller(response))
                .build();
    }

    private static <T extends k_2> MethodDescriptor.Marshaller<T> marshaller(T defaultInstance) {
        @SuppressWarnings("unchecked")
        final Class<T> type = (Class<T>) defaultInstance.getClass();
        return new MethodDescriptor.Marshaller<T>() {
            @Override
            public InputStream stream(T value) {
                return new ByteArrayInputStream(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public T parse(InputStream stream) {
                return GSON.fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
            }
        };
    }
}
