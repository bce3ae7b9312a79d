package io.cyvenor.tada.driver.ui.receivingdialog

/*
       Driver의 상태를 나타내는 State enum class
     */
enum class DriverState {
    /**
     * Reordering entries changes their ordinal values.
     */
    DRIVING,
    BACK_GROUND,
    OTHER ,
    PAYING
}
