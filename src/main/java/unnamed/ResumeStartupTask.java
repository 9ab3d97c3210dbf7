package unnamed;

import com.renrilin.stepward.module.lauch.LaunchAdOutActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The block that the launch screen runs once it is resumed: its second startup
public final class ResumeStartupTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final LaunchAdOutActivity activity;

    public ResumeStartupTask(LaunchAdOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return activity.runPlaySecondStartup(scope, continuation);
    }
}
