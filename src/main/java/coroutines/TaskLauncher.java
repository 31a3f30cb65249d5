/*
 * Calls kotlinx.coroutines launch from Java with the given scope, context and block, always
 * starting with CoroutineStart.DEFAULT. It returns the Job so the caller can cancel or join it.
 */
package coroutines;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

/** Starts a coroutine block from Java, as Kotlin's launch with its default start (mask 2). */
public class TaskLauncher {
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
