/*
 * Submits operations to an executor service, which is one worker thread by default, and keeps the
 * futures of cancellable operations so they can be cancelled together. Each submit also prunes
 * futures that have finished or been cancelled.
 */
package task.runner

import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 作业执行器，负责异步任务【取消】、【提交】
 */
class TaskExecutor
@JvmOverloads
constructor(private val executor: ExecutorService = Executors.newSingleThreadExecutor())
{


    data class Operation<out T>(val cancellable: Boolean = false, val function: () -> T)


    // 允许取消，则添加该任务至 -> 等待队列
    private val pendingTasks = LinkedList<Future<*>>()


    // [Async] 移除 -> [已完成/已取消] 任务
    private fun removeFinished()
    {
        /**
         * Pruning happens only on submit, so futures of finished tasks stay listed until the next
         * execute or cancelTasks.
         */
        pendingTasks.removeAll { !isPending(it) }
    }


    // [Async] 判断 -> [任务是否处于等待状态]
    private fun isPending(future: Future<*>) = future.isCancelled.not() && future.isDone.not()


    // [Async] 取消 -> [所有正在等待的任务]
    fun cancelTasks()
    {
        pendingTasks.filter { isPending(it) }.forEach { it.cancel(true) }

        // Cleared after cancelling, so a later cancelTasks call never touches these futures again.
        pendingTasks.clear()
    }


    /**
     * Submits the [operation].
     * @return a new [Future] representing pending completion of the task.
     */
    fun <T> execute(operation: Operation<T>): Future<T>
    {
        val future = executor.submit(OperationCallable(operation))


        if (operation.cancellable)
            pendingTasks.add(future)


        removeFinished()


        return future
    }


    private class OperationCallable<T>(private val operation: Operation<T>) : Callable<T>
    {
        override fun call(): T
        {
            return operation.function()
        }
    }
}
