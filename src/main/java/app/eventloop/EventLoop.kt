package app.eventloop

import app.queue.ArrayQueue

abstract class EventLoop : EventLoopBase() {

    var activeCount = 0L

    var shutdownRequested = false
    var taskQueue: ArrayQueue<ThemeAdapterHolder<*>>? = null

    open fun shutdown() {}

    /**
     * Unconfined uses weigh 2^32 and others weigh 1, so one Long holds both tallies. For example,
     * 2 unconfined plus 3 others gives 8589934595.
     */
    fun countDelta(unconfinedOnly: Boolean): Long =
        if (unconfinedOnly) (1L shl 32) else 1L

    /**
     * True while at least one unconfined use is counted; other uses alone never reach 2^32.
     */
    val isActive: Boolean get() = activeCount >= countDelta(unconfinedOnly = true)

    fun incrementCount(unconfinedOnly: Boolean) {
        activeCount += countDelta(unconfinedOnly)
        if (!unconfinedOnly) shutdownRequested = true
    }

    fun enqueueTask(task: ThemeAdapterHolder<*>) {
        val queue = taskQueue ?: ArrayQueue<ThemeAdapterHolder<*>>().also { taskQueue = it }
        val deque = queue.elements
        deque[queue.tail] = task
        // The mask wraps the index, which only works while the array size stays a power of two.
        val newTail = (queue.tail + 1) and (deque.size - 1)
        queue.tail = newTail
        // Full ring buffer: double it and unwrap the elements starting at head
        if (newTail == queue.head) {
            // Example: size 8, head 3. Slots 3..7 move to 0..4 and slots 0..2 to 5..7, then head
            // is 0 and tail is 8.
            val newSize = deque.size shl 1
            val newDeque = arrayOfNulls<Any>(newSize)
            val n = queue.head
            deque.copyInto(newDeque, startIndex = n)
            val before = queue.elements.size - queue.head
            queue.elements.copyInto(newDeque, destinationOffset = before, endIndex = queue.head)
            queue.elements = newDeque
            queue.head = 0
            queue.tail = deque.size
        }
    }

    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val task: Any? =
            if (queue.head == queue.tail) null
            else {
                val deque = queue.elements
                val element = deque[queue.head]
                // Clearing the slot drops the queue's reference to the dequeued task.
                deque[queue.head] = null
                queue.head = (queue.head + 1) and (deque.size - 1)
                element
            }
        val runnable = task as ThemeAdapterHolder<*>? ?: return false
        runnable.run()
        return true
    }

    fun release() {
        activeCount -= countDelta(unconfinedOnly = true)
        // shutdown runs only once the count falls to zero or below and some non-unconfined
        // increment has occurred.
        if (activeCount > 0) return
        if (shutdownRequested) shutdown()
    }
}
