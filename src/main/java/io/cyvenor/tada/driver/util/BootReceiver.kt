package io.cyvenor.tada.driver.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.cyvenor.tada.driver.MvlDriverApplication

/**
 * 소프트웨어 업데이트 및 부팅 완료 시 온라인 위치 로깅 브로드 캐스트 리시버 등록
 * 해당 이벤트 발생 시 기존 위치 가 온라인이었을 시 다시 온라인으로 동작하게 수행
 * */
class BootReceiver : BroadcastReceiver() {
    companion object {
        /** 정의된 intent-filter 를 생성  */
        fun createIntentFilter(): IntentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_MY_PACKAGE_REPLACED)
            addAction(Intent.ACTION_BOOT_COMPLETED)
        }
    }

    /**
     * Both parameters may be null. Without a context or this app's own Application subclass,
     * nothing can be restored, so the broadcast is dropped.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val appForegroundTracker =
                (context.applicationContext as? MvlDriverApplication)?.appLifecycleTracker ?: return
        // Only these two actions restore online logging, and only if location logging was on
        // before.
        if (intent?.action in listOf(Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_BOOT_COMPLETED)
                && appForegroundTracker.shouldLocationLogging) {
            appForegroundTracker.toggleLocationUpdateToOnline()
        }
    }
}
