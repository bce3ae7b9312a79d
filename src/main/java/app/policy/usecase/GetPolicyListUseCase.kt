/*
 * Loads the policy list and hides the Community policy when the region code from the location
 * document resolves to Vietnam. The region lookup runs first and is not caught, so its failure
 * ends the call before the list is fetched.
 */
package app.policy.usecase

import app.geo.Region
import location.LocationRepository
import core.usecase.UseCase
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import kotlinx.coroutines.CoroutineDispatcher
import policy.model.PolicyListDomainModel
import policy.model.PolicyType

class GetPolicyListUseCase(
    dispatcher: CoroutineDispatcher,
    private val policyRepository: PolicyRepository,
    private val locationRepository: LocationRepository
) : UseCase<Unit, PolicyListDomainModel>(dispatcher) {

    override suspend fun execute(parameters: Unit): PolicyListDomainModel {
        val region = locationRepository.getRegionByDocument()
        val policyList =  policyRepository.getPolicyList()
        return if(Region.fromCode(region.code) == Region.VIETNAM){
            // Removal works on a mutable copy placed into a copied model and removes only the
            // first Community entry.
            policyList.copy(list = policyList.list.toMutableList().apply { remove(PolicyType.Community) })
        }else{
            policyList
        }
    }
}
