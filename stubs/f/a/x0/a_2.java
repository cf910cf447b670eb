// Stand-in for grpc-java's AbstractStub (shaded as f.a.x0.a_2): the channel and call options a
// blocking stub calls with.
package f.a.x0;

import io.grpc.CallOptions;
import io.grpc.Channel;

public class a_2 {
    public final Channel a;
    public final CallOptions b;

    public a_2(Channel channel, CallOptions options) {
        this.a = channel;
        this.b = options;
    }
}
