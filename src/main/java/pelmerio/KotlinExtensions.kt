package pelmerio

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends first and rethrows the exception when resumed through the dispatcher.
suspend fun suspendAndThrow(exception: Exception): Nothing = suspendCoroutineUninterceptedOrReturn {
    Dispatchers.Default.dispatch(it.context, Runnable {
        it.intercepted().resumeWithException(exception)
    })
    // Returning COROUTINE_SUSPENDED means the caller never throws immediately; the exception
    // arrives only through the posted Runnable.
    COROUTINE_SUSPENDED
}
