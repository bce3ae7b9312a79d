package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * WorkManager's worker factory. It builds the workers whose class name is a key of [workers],
 * handing them the dependencies the component bound into each creator; for any other worker it
 * returns null, so WorkManager falls back to its default factory.
 */
class MapWorkerFactory(
    private val workers: Map<String, (Context, WorkerParameters) -> ListenableWorker>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = workers[workerClassName]?.invoke(appContext, workerParameters)
}
