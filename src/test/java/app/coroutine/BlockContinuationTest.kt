/*
 * Runs suspend lambdas through BlockContinuation.runLoop, where each level starts the next by
 * handing its continuation to BaseContinuation.start. A count 100,000 levels deep returning
 * 100,000 shows that the nesting does not overflow the stack. An exception thrown at the bottom
 * level comes out of runLoop.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BlockContinuationTest
{
    /** Counts down to 0 through nested calls, each adding 1 to the result of the next. */
    private val countDown: suspend Any?.(Any?) -> Any? = { i ->
        val n = i as Int
        if(n == 0)
            0
        else
            (suspendCoroutineUninterceptedOrReturn<Any?> { (this as BaseContinuation).start(n - 1, it) } as Int) + 1
    }

    @Test
    fun deeplyNestedCallsReturnWithoutGrowingTheStack()
    {
        assertEquals(100_000, BlockContinuation(countDown, 100_000).runLoop())
    }

    @Test
    fun aFailureInsideANestedCallReachesTheCaller()
    {
        val failing: suspend Any?.(Any?) -> Any? = { i ->
            val n = i as Int
            if(n == 0)
                throw IllegalStateException("at the bottom")
            suspendCoroutineUninterceptedOrReturn<Any?> { (this as BaseContinuation).start(n - 1, it) }
        }
        val error = assertThrows(IllegalStateException::class.java) { BlockContinuation(failing, 1_000).runLoop() }
        assertEquals("at the bottom", error.message)
    }
}
