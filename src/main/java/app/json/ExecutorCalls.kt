package app.json

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** Submits [task] to [executor] unless it is shut down; null when it was not taken. */
fun <T> submitIfEnabled(executor: ExecutorService, task: Callable<T>): Future<T>? = executor.submitIfEnabled(task)
