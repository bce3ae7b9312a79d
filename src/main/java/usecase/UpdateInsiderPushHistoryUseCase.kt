package usecase

import app.driver.repository.InboxNewsService
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Response
import java.util.Date

// 백그라운드에서 앱이 실행됐을 때/로그인 했을 때, 현재까지 받은 모든 푸시 정보를 담고 있는 인사이더 push 히스토리를
// 서버로 전송해야한다. 이를 담당하는 UseCase
class UpdateInsiderPushHistoryUseCase (
    dispatcher: CoroutineDispatcher,
    private val inboxDataSource: InboxNewsService) :
        CoroutineUseCase<NoParam, Response<Void>>(dispatcher) {

    // 마지막에 푸시업데이트 된 시간을 기준으로 히스토리를 가져온다.
    // 실패했을때는 저장된 시간을 업데이트 하진 않는다.
    override suspend fun execute(parameters: NoParam): Response<Void> {
        // now is captured before fetching, so pushes arriving during the upload fall after the
        // saved date and are sent next time.
        val now = Date()
        val latest = inboxDataSource.getLatestUpdatedDate()
        val pushHistory = inboxDataSource.awaitInsiderPushHistory(50, now, latest)
        val result = inboxDataSource.updateInsiderPush(pushHistory)
        if (result.isSuccessful) inboxDataSource.setLatestUpdatedDate(now)
        return result
    }
}
