// Stand-in for grpc-java's ManagedChannel (shaded as f.a.b0): hands every call on to a real
// io.grpc.ManagedChannel.
package f.a;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;

public class b0 extends Channel {
    private final ManagedChannel channel;

    public b0(ManagedChannel channel) {
        this.channel = channel;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> newCall(MethodDescriptor<ReqT, RespT> method, CallOptions options) {
        return channel.newCall(method, options);
    }

    @Override
    public String authority() {
        return channel.authority();
    }
}
