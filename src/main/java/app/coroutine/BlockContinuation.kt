/*
 * Runs a suspend block as a trampoline: start saves the argument and the continuation to resume,
 * then suspends. runLoop then starts the block with them and hands each return value or thrown
 * error to that continuation. resumeWith on this object stores the final result and clears
 * completion, so runLoop returns or rethrows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Runs the block without growing the call stack: nested calls are queued and resumed from runLoop
internal class BlockContinuation(private var block: suspend Any?.(i: Any?) -> Any?, private var value: Any?) : BaseContinuation(null), Continuation<Any?>
{

    /**
     * Starts as this, so the outermost call reports back through resumeWith; null means a final
     * result is stored.
     */
    private var completion: Continuation<Any?>? = this

    private var result: Any? = undecided

    override val context: CoroutineContext = EmptyCoroutineContext

    companion object
    {
        // A private sentinel meaning no result is pending; it is compared by identity.
        private val undecided = Any()
    }

    override fun start(value: Any?, completion: Continuation<Any?>): Any?
    {
        this.value = value
        this.completion = completion
        // Suspending unwinds the caller's frame; runLoop then picks up the saved value and
        // completion.
        return COROUTINE_SUSPENDED
    }

    fun runLoop(): Any?
    {
        while(true)
        {
            val result = this.result

            val completion = this.completion ?: return (result as Result<Any?>).getOrThrow()

            if(result === undecided)
            {
                val r = try
                {
                    block.startCoroutineUninterceptedOrReturn(this, value, completion)
                }
                catch(e: Throwable)
                {
                    completion.resumeWith(Result.failure(e))
                    continue
                }
                if(r !== COROUTINE_SUSPENDED)
                    completion.resumeWith(Result.success(r))
            }
            else
            {
                // Reset before resuming, so the next pass does not deliver the same result again.
                this.result = undecided
                completion.resumeWith(result as Result<Any?>)
            }
        }
    }

    override fun resumeWith(result: Result<Any?>)
    {
        completion = null
        this.result = result
    }
}
