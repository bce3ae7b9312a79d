/*
 * Holds one immutable snapshot of the car registration form's screen state. That snapshot covers
 * the title, the sample-layout and front-photo flags, the text of each input, the option lists for
 * each spinner, the current selections and a switch per field that turns its input on or off.
 * Every property is a val, so any change means building a new instance, for example with the data
 * class copy(). Comparing two instances with the generated equals() then shows whether anything
 * differs. Date picking, the engine-type spinner and car searching are held as nested state values
 * (DatePickerUiState, SpinnerState, CarSearchState) inside the same snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

/**
 * Every property has a default, so CarUiState() is already a complete empty form. In that default,
 * text inputs start enabled, because their flags are named Disabled and default to false. Every
 * spinner starts disabled, the front photo button starts non-editable and the save button starts
 * hidden, because their Enabled, Editable or Visibility flags also default to false. Each spinner
 * list pairs a String with a value of the selection field's type; for example carSeatsCapacity is
 * Int? to match Pair<String, Int>. A null or "" selection means nothing is chosen. The
 * identification input defaults to 17 characters without special characters.
 */
data class CarUiState(
    val titleText: String = "",                                                         // 題目

    val sampleLayoutVisibility: Boolean = false,                                        //範例顯示層
    val carPictureFrontFileUrlInfo: FileUrlInfo? = null,                                //車輛正面照片
    val carPictureFrontImageButtonEditable: Boolean = false,                            //車輛正面照片按鈕可編輯

    val hasFile: Boolean = false,                                                       //是否已有檔案
    val expiryDateUiState: DatePickerUiState = DatePickerUiState(),                     //檔案到期日

    val carMakerEditDisabled: Boolean = false,                                          //車輛廠牌
    val carMakerEdit: String = "",                                                      //車輛廠牌輸入

    val carModelEditDisabled: Boolean = false,                                          //車輛款式
    val carModelEdit: String = "",                                                      //車輛款式輸入

    val carSeatsCapacitySpinnerList: List<Pair<String, Int>> = emptyList(),             //汽車座位數
    val carSeatsCapacitySpinnerEnabled: Boolean = false,                                //汽車座位數開關
    val carSeatsCapacity: Int? = null,                                                  //汽車座位數選擇

    val carColourSpinnerList: List<Pair<String, String>> = emptyList(),                 //顏色
    val carColourSpinnerEnabled: Boolean = false,                                       //顏色開關
    val carColour: String = "",                                                         //顏色選擇

    val licensePlateNumberDisabled: Boolean = false,                                    //車牌號碼
    val licensePlateNumberEdit: String = "",                                            //車牌號碼輸入

    val provinceSpinnerList: List<Pair<String, Int>> = emptyList(),                     //省份
    val provinceSpinnerEnabled: Boolean = false,                                        //省份開關
    val province: Int? = null,                                                          //省份選擇

    val plateColourSpinnerList: List<Pair<String, String>> = emptyList(),               //車牌顏色
    val plateColourSpinnerEnabled: Boolean = false,                                     //車牌顏色開關
    val plateColour: String = "",                                                       //車牌顏色

    val ownershipStatusSpinnerList: List<Pair<String, Int>> = emptyList(),              //所有權狀態
    val ownershipStatusSpinnerEnabled: Boolean = false,                                 //所有權狀態開關
    val ownershipStatus: Int? = null,                                                   //所有權狀態選擇

    val ownerNameEditDisabled: Boolean = false,                                         //車主
    val ownerNameEdit: String = "",                                                     //車主輸入

    val holderNameEditDisabled: Boolean = false,                                        //登記人
    val holderNameEdit: String = "",                                                    //登記人輸入

    val vehicleIdentificationEditDisabled: Boolean = false,                             //車輛識別號碼
    val vehicleIdentificationEditMaxLength: Int = 17,                                   //車輛識別號碼輸入最大長度
    val vehicleIdentificationEditAllowSpecialChars: Boolean = false,                    //車輛識別號碼輸入是否允許特殊字元
    val vehicleIdentificationEdit: String = "",                                         //車輛識別號碼輸入

    val engineTypeUiState: SpinnerState = SpinnerState.Hidden,                          //引擎類型
    val horsePowerEditDisabled: Boolean = false,                                        //馬力
    val horsePowerEdit: String = "",                                                    //馬力輸入

    val enginePowerEditDisabled: Boolean = false,                                       //引擎功率
    val enginePowerEdit: String = "",                                                   //引擎功率輸入

    val carSizeEditDisabled: Boolean = false,                                           //車輛尺寸
    val carSizeEdit: String = "",                                                       //車輛尺寸輸入

    val engineCcEditDisabled: Boolean = false,                                          //引擎汽缸數額
    val engineCcEdit: String = "",                                                      //引擎汽缸數額輸入

    val engineMakeEditDisabled: Boolean = false,                                        //引擎製造商模型
    val engineMakeEdit: String = "",                                                    //引擎製造商模型輸入

    val isSaveButtonVisibility: Boolean = false,                                        //存出按钮 顯示
    val saveButtonText: String = "",                                                    //存出按钮 文字

    val carSearchState: CarSearchState = CarSearchState()
)
