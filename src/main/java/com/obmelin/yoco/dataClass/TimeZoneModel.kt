/*
 * Names one time zone by id; pIsCurrentTimeZone is mutable and starts false.
 */
package com.obmelin.yoco.dataClass

data class TimeZoneModel (val pTimeZoneName:String,val pTimeZoneId:String,var pIsCurrentTimeZone:Boolean=false)
