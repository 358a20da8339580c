package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.signin.d_2;
import app.signin.l0_2;
import app.signin.w_2;

import z4.h_2;

import z4.m_2;

/**
 * Receives sign-in outcomes for one client key of the manager. a defers handling to a posted
 * SignInRunnable, while b reports a failure at once.
 */
public final class SignInHolder implements z4.b_2.c_2, l0_2
{

    public final x4.a_2.e_2  apiClient;
    public final y4.a_2<?>                               clientKey;

    public Set<Scope>                                    scopes;

    public h_2 pendingResponse = null;

    public final d_2 manager;

    public boolean requestPending = false;

    public SignInHolder(final d_2 manager, final x4.a_2.e_2 apiClient, final y4.a_2 clientKey) {
        this.manager = manager;
        this.apiClient = apiClient;
        this.clientKey = clientKey;
    }


    @Override
    public final void a(w4.b_2 result) {
        manager.x.post(new SignInRunnable(this, result));
    }

    public final void b(w4.b_2 connectionResult) {
        // With no record under clientKey, the failure is ignored.
        w_2 apiCallback = (w_2) manager.t.get(clientKey);
        if (apiCallback != null) {
            m_2.b(apiCallback.w.x);
            x4.a_2.e_2 client = apiCallback.l;
            String valueOf = String.valueOf(client.getClass().getName());
            String valueOf2 = String.valueOf(connectionResult);
            // The capacity adds 25 for the fixed text: "onSignInFailed for " is 19 characters and
            // " with " is 6.
            client.e(new StringBuilder(valueOf.length() + 25 + valueOf2.length())
                    .append("onSignInFailed for ")
                    .append(valueOf)
                    .append(" with ")
                    .append(valueOf2)
                    .toString());
            // The client gets the message first, then the record receives the same result.
            apiCallback.q(connectionResult, null);
        }
    }

}
