/*
 * Sends playback heartbeats as PUT requests to a caller-supplied URL, returning a
 * PlaybackHeatBeatDto or an EndeavorErrorResponse.
 */
package com.zenvevio.endeavor.network

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.endeavor.data.request.LiveHeartBeatRequest
import com.zenvevio.endeavor.data.request.PlaybackHeartbeatRequest
import com.zenvevio.endeavor.data.response.EndeavorErrorResponse
import com.zenvevio.endeavor.data.response.PlaybackHeatBeatDto

interface PlaybackHeartBeatApi {

    /**
     * The two heartBeat overloads differ only in body type, so the argument's static type picks
     * which request class is sent.
     */
    @PUT
    suspend fun heartBeat(
        @Url playbackUrl: String,
        @Body params: LiveHeartBeatRequest
    ): NetworkResponse<PlaybackHeatBeatDto, EndeavorErrorResponse>

    @PUT
    suspend fun heartBeat(
        @Url playbackUrl: String,
        @Body params: PlaybackHeartbeatRequest
    ): NetworkResponse<PlaybackHeatBeatDto, EndeavorErrorResponse>
}
