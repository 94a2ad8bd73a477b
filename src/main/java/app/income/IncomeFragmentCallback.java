/*
 * Callback for the personal income request started in IncomeFragment. A non-null MeIncome body has
 * its getMyIncomeBeanItem list pushed into the fragment through refreshList. A failure only
 * null-checks the throwable.
 */
package app.income;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.model.MeIncome;

public final class IncomeFragmentCallback implements Callback<MeIncome> {
    public final IncomeFragment fragment;

    @Override
    public void onFailed(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    }

    /**
     * phoneNumber and invitationCodeRef are not stored; only the fragment is kept.
     */
    public IncomeFragmentCallback(String phoneNumber, IncomeFragment incomeFragment, Ref.ObjectRef invitationCodeRef) {
        this.fragment = incomeFragment;
    }

    @Override
    public void onResponse(Response<MeIncome> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object body = response.body;
        if (body != null) {
            // Any exception raised while refreshing the list is caught and ignored.
            try {
                IncomeFragment.refreshList(this.fragment, ((MeIncome) body).getMyIncomeBeanItem());
            } catch (Exception unused) {
            }
        }
    }
}
