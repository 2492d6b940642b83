/*
 * Declares the backend calls as Retrofit POSTs relative to the base address from RetrofitClient.
 * Each returns a Call that a screen must enqueue or execute before anything is sent.
 */
package com.zenvetec.ashiqwerkmtka786.api;

import com.zenvetec.ashiqwerkmtka786.model.Basic_SendData;
import com.zenvetec.ashiqwerkmtka786.model.DashboardResponse;
import com.zenvetec.ashiqwerkmtka786.model.HistoryResponse;
import com.zenvetec.ashiqwerkmtka786.model.LoginResponse;
import com.zenvetec.ashiqwerkmtka786.model.Login_SendData;
import com.zenvetec.ashiqwerkmtka786.model.RegistrationResponse;
import com.zenvetec.ashiqwerkmtka786.model.TransferSendData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's calls. Each posts its request as JSON and reads the answer with Gson.
 */
public interface api {

    /**
     * Posts a TransferSendData and gets the contact details back in a RegistrationResponse.
     */
    @POST("whatsapp")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData data);

    /**
     * Serves both login steps, which the server tells apart by the otp in the body.
     */
    @POST("login")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData data);

    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    /** The user's records of one kind ("all" for every kind). */
    @POST("history")
    Call<HistoryResponse> HISTORY(@Body Basic_SendData data);
}
