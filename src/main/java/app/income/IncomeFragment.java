/*
 * Fragment that lists a user's income entries. onViewCreated reads the stored phone number and
 * invitation code and, when both exist, enqueues a getPersonalIncome request. Its
 * IncomeFragmentCallback hands the returned items back through refreshList into setIncomeItems,
 * which wraps each one in an IncomeItem and passes the list to setItems. A lazily created map
 * caches views by id and is emptied when the view is destroyed.
 */
package app.income;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.MyIncomeBeanItemBo;

import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.AccountApi;
import app.ui.base.BaseFragment;

public final class IncomeFragment extends BaseFragment {
    /**
     * The companion holds only a factory, and newInstance returns a fresh fragment with no
     * arguments.
     */
    public static final Companion Companion = new Companion(null);
    
    /**
     * Keys are view ids and values the views found for them, possibly null. The map is created on
     * the first findCachedView call.
     */
    public HashMap viewCache;

    public static final class Companion {
        public final IncomeFragment newInstance() {
            return new IncomeFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_history;
    }

    /**
     * Static entry point used by IncomeFragmentCallback, which forwards straight to setIncomeItems
     * on the given fragment.
     */
    public static final void refreshList(IncomeFragment incomeFragment, List list) {
        incomeFragment.setIncomeItems(list);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        String phoneNumber = PrefsHelper.INSTANCE.getString("local_phonenumber");
        // The invitation code sits in a Ref.ObjectRef so the same holder can be handed to the
        // callback constructor.
        Ref.ObjectRef invitationCodeRef = new Ref.ObjectRef<>();
        invitationCodeRef.element = PrefsHelper.INSTANCE.getString("local_invitationcode");
        // If either stored value is null, no request is sent and setItems is never reached from
        // this path.
        if (phoneNumber != null && ((String) invitationCodeRef.element) != null) {
            ApiClient.INSTANCE.createService(AccountApi.class).getPersonalIncome(phoneNumber, (String) invitationCodeRef.element).enqueue(
                new IncomeFragmentCallback(phoneNumber, this, invitationCodeRef));
        }
    }

    /**
     * A null list still calls setItems with an empty list, which clears any shown items. Each
     * entry is wrapped with true as the second IncomeItem argument.
     */
    public final void setIncomeItems(List<MyIncomeBeanItemBo> list) {
        List items = new ArrayList();
        if (list != null) {
            int index = 0;
            for (Object element : list) {
                int nextIndex = index + 1;
                // index goes negative only after Integer.MAX_VALUE items. That branch ends by
                // throwing.
                if (index >= 0) {
                    MyIncomeBeanItemBo myIncomeBeanItemBo = (MyIncomeBeanItemBo) element;
                    items.add(new IncomeItem(myIncomeBeanItemBo, true));
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        setItems(items);
    }

    /**
     * Does nothing when the cache has never been created.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops the references to the destroyed views, so a
        // recreated view is looked up fresh.
        clearViewCache();
    }

    /**
     * Returns the cached view for id, or finds it under getView() and caches it. While the
     * fragment has no root view it returns null and caches nothing. A lookup that finds nothing
     * stores null, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
