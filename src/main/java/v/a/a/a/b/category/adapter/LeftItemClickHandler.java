/*
 * Handles a click on a left-column category. It looks up the category's id in the owner's
 * classicMap. A hit shows the cached right-side items at once; a miss asks the owner to load them.
 */
package v.a.a.a.b.category.adapter;

import java.util.List;

import org.devio.as.proj.main.model.WqyprivilegeclassicLeft;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.item.ViewHolder;

public final class LeftItemClickHandler extends Lambda implements Function2 {
    public final CategoryFragment owner;
    public final List items;

    @Override
    public Object invoke(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        WqyprivilegeclassicLeft head = (WqyprivilegeclassicLeft) items.get(position);
        String classicId = head.getClassicId();
        // classicMap caches right-side lists per classicId, so a repeat click on a loaded category
        // avoids another load.
        if (owner.classicMap.containsKey(classicId)) {
            CategoryFragment fragment = owner;
            Object rightItems = fragment.classicMap.get(classicId);
            // A key that exists but maps to null is treated as an error here rather than as a
            // cache miss.
            if (rightItems == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            CategoryFragment.showRightItems(fragment, (List) rightItems, head.getClassicName());
        } else {
            // The classic name goes along so the loaded list can be shown under the right title.
            owner.loadRightItems(classicId, head.getClassicName());
        }
        return Unit.INSTANCE;
    }

    public LeftItemClickHandler(CategoryFragment owner, List items) {
        super(2);
        this.owner = owner;
        this.items = items;
    }
}
