/*
 * Declares one GET that lists an account's peers, with filters supplied as a query map.
 */
package com.obmelin.yoco.network.services

import com.obmelin.yoco.network.pojo.peers.PeersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PeersService {
    /**
     * Each map entry is appended as a query parameter. An empty map adds none.
     */
    @GET("account/{accountID}/peers")
    fun getAllPeers(@Path("accountID") pAccountId:String,
                    @Header("Authorization") pAccessToken:String, @QueryMap pPeerQuery:Map<String,String>):
            Call<PeersResponse>
}
