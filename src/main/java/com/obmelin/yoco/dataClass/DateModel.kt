package com.obmelin.yoco.dataClass

//DateModel to be used for Displaying the Dates using Calender
data class DateModel(
    val monthOfYear: Int,
    val dayOfMonth: Int,
    val year: Int,
    var startDate: Boolean= false,
    var endDate: Boolean= false
)
