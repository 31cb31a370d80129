/*
 * Callback through which an implementer is handed a changed device status flag.
 */
package com.obmelin.yoco.Interface

interface DeviceStatus {
     fun updatedDeviceStatus(pDeviceStatus: Boolean)
}
