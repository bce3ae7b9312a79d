package io.cyvenor.tada.driver.ui.finish

import io.cyvenor.tada.driver.R

internal fun OrderResultActivity.handleToastMessage(state: OrderResultActViewModel.ToastMessage) {
    when(state){
        is OrderResultActViewModel.ToastMessage.Error->{
            //오류 메시지를 스낵바로 표시
            showSnackbar(state.errorMessage)
        }
        // This case is compared by equality rather than by type, and its text comes from string
        // resources, not from the state.
        OrderResultActViewModel.ToastMessage.MissingPartyToast->{
            //missing party id 메시지를 스낵바로 표시
            val message = getString(R.string.er_missing_party_id)
            showSnackbar(message)
        }
        is OrderResultActViewModel.ToastMessage.FareTooLowToast->{
            //R.string.error_final_fare_too_low 메시지 표시
            showMessage(R.string.error_final_fare_too_low)
        }
        is OrderResultActViewModel.ToastMessage.SingaporeErpToast->{
            //싱가포르 ERP 메시지 표시 후 맨 위로 스크롤
            showMessage(R.string.msg_singapore_erp)
            // Scrolls to the root view's top offset to bring the start of the content into view.
            binding.nestedScrollView.smoothScrollTo(0, binding.root.top)
        }
    }
}
