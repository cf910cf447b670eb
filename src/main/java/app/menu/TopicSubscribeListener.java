package app.menu;

import c.f.a.c.j.d_2;
import c.f.a.c.j.i_2;

/**
 * Prints the same message for every task passed to a, without checking its result.
 */
public final class TopicSubscribeListener implements d_2<Void> {

    @Override
    public void a(i_2<Void> task) {
        System.out.println("Topic subscribed");
    }
}
