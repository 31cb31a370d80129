/*
 * Result wrapper that pairs a Status with optional data and a message. success leaves the message
 * null, while failed requires a message and may still carry data.
 */
package com.obmelin.yoco.Util

import com.obmelin.yoco.helper.enum_.Status

data class Resource<T>(val status: Status, val data:T?,val message:String?){

    companion object{
        fun <T> success(pData:T):Resource<T>{
            return Resource(Status.SUCCESS,pData,null)
        }

        fun <T> failed(pMessage:String,data:T?):Resource<T>{
            return Resource(Status.FAILED,data,pMessage)
        }
    }

}
