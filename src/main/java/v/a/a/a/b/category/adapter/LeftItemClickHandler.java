package v.a.a.a.b.category.adapter;

import java.util.List;

import org.devio.WqyprivilegeclassicLeft;

import q.k;
import app.project.library.widget.list.ViewHolder;

public final class LeftItemClickHandler extends q.n.c.e implements q.n.b.c {
    public final ClassicFragment owner;
    public final List items;

    @Override
    public Object a(Object holderArg, Object positionArg) {
        ViewHolder holder = (ViewHolder) holderArg;
        int position = ((Number) positionArg).intValue();
        if (holder == null) {
            q.n.c.d.a("holder");
            throw null;
        }
        // Clicking a left entry fills the right-hand list for that entry.
        WqyprivilegeclassicLeft head = (WqyprivilegeclassicLeft) items.get(position);
        String classicId = head.getClassicId();
        // With an entry already in classicMap the stored list is shown directly; otherwise the
        // fragment loads items for classicId.
        if (owner.classicMap.containsKey(head.getClassicName())) {
            ClassicFragment fragment = owner;
            Object rightItems = fragment.classicMap.get(classicId);
            // A missing stored list ends in a thrown exception rather than an empty display.
            if (rightItems == null) {
                q.n.c.d.a();
                throw null;
            }
            ClassicFragment.showRightItems(fragment, (List) rightItems, head.getClassicName());
        } else {
            owner.loadRightItems(classicId, head.getClassicName());
        }
        return k.a;
    }

    public LeftItemClickHandler(ClassicFragment owner, List items) {
        super(2);
        this.owner = owner;
        this.items = items;
    }
}
