package app.coroutine

import kotlin.coroutines.Continuation

/**
 * Base of a continuation that starts nested calls of its block: start records the call and returns
 * COROUTINE_SUSPENDED or a result.
 */
abstract class BaseContinuation(completion: Continuation<Any?>?)
{
    abstract fun start(value: Any?, completion: Continuation<Any?>): Any?
}
