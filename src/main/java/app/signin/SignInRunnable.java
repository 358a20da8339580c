package app.signin;

import android.util.Log;

import app.signin.w_2;

import z4.h_2;

/**
 * Posted by SignInHolder.a, so a sign-in result is handled here rather than inside the callback
 * that delivered it.
 */
public final class SignInRunnable implements Runnable {

    public final SignInHolder holder;
    public final w4.b_2 result;

    public SignInRunnable(SignInHolder holder, w4.b_2 result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        // If no record is registered under clientKey any more, the result is dropped without being
        // reported.
        w_2 clientRecord = (w_2) holder.manager.t.get(holder.clientKey);
        if (clientRecord == null) {
            return;
        }
        w4.b_2 finalResult = result;
        if (finalResult.d()) {
            // This is set before the branch, so the requestPending check further down always sees
            // true.
            holder.requestPending = true;
            if (!holder.apiClient.m() ) {
                try {
                    // Request the remote service with the client's own scopes.
                    x4.a_2.e_2 client = holder.apiClient;
                    client.d(null, client.c());
                    return;
                } catch (SecurityException e) {
                    // Report the failure to the client record with status code 10.
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                    holder.apiClient.e("Failed to get service from broker.");
                    // The substituted result falls through to clientRecord.q below, so the record
                    // still hears of the broker failure.
                    finalResult = new w4.b_2(10, null, null);
                }
            } else {
                if (holder.requestPending) {
                    h_2 resp = holder.pendingResponse;
                    // With no stored response nothing is sent, but the method still returns
                    // without notifying the record.
                    if (resp != null) {
                        holder.apiClient.d(resp, holder.scopes);
                    }
                }
                return;
            }
        }
        clientRecord.q(finalResult, null);
    }
}
