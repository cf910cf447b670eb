package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Prints the same message for every task passed to onComplete, without checking its result.
 */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("Topic subscribed");
    }
}
