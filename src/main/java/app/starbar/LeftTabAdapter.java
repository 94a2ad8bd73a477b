/*
 * Adapter for the left tab list. Each bind sets a row's name and records its TextView in tabViews.
 * Once every row is recorded the first tab is highlighted, and selectTab later restyles all
 * recorded views so only the chosen one stands out.
 */
package app.starbar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.StartLeft;

public class LeftTabAdapter extends BaseQuickAdapter {
    /**
     * The first bind of each row appends its view and a rebound row replaces the view at its
     * position, so an entry's index matches its adapter position, as selectTab reads it.
     */
    public List<TextView> tabViews = new ArrayList<>();

    public LeftTabAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items are StartLeft entries; the shown text is their kakuaiLeftName.
        String kakuaiLeftName = ((StartLeft) item).getKakuaiLeftName();
        ((TextView) helper.getView(R.id.name)).setText(kakuaiLeftName);
        // Routes taps on R.id.item to the adapter's OnItemChildClickListener, which
        // StarbarActivity sets.
        helper.addOnClickListener(R.id.item);
        int position = helper.getLayoutPosition();
        if (position < tabViews.size()) {
            tabViews.set(position, (TextView) helper.getView(R.id.name));
        } else {
            tabViews.add((TextView) helper.getView(R.id.name));
            List<TextView> list = this.tabViews;
            // Highlights the first tab once the number of recorded views equals the size of the list
            // assigned to mData.
            if (list != null && this.mData != null && list.size() == this.mData.size()) {
                selectTab(0);
            }
        }
        // Marking the row selected, which a ViewGroup passes on to its children, lets the name's
        // marquee scroll once selectTab enables it.
        helper.getView(R.id.item).setSelected(true);
    }

    /**
     * Restyles every row up to mData.size(), so tabViews must hold at least that many views; with
     * 3 rows and position 1, row 1 gets the highlight and rows 0 and 2 the plain style.
     */
    public void selectTab(int position) {
        for (int index = 0; index < this.mData.size(); index++) {
            TextView textView = this.tabViews.get(index);
            if (position == index) {
                textView.setBackgroundColor(-16750409);
                this.tabViews.get(index).setTextColor(ContextCompat.getColor(this.mContext, R.color.red));
                // A marquee repeat limit of -1 scrolls the full name without end, and focusability
                // is turned on with it.
                this.tabViews.get(index).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                this.tabViews.get(index).setFocusable(true);
                this.tabViews.get(index).setFocusableInTouchMode(true);
                this.tabViews.get(index).setMarqueeRepeatLimit(-1);
            } else {
                textView.setBackgroundColor(Color.WHITE);
                this.tabViews.get(index).setTextColor(ContextCompat.getColor(this.mContext, R.color.common_font_text));
                this.tabViews.get(index).setEllipsize(TextUtils.TruncateAt.END);
                this.tabViews.get(index).setFocusable(false);
                this.tabViews.get(index).setFocusableInTouchMode(false);
                this.tabViews.get(index).setMarqueeRepeatLimit(0);
            }
        }
    }
}
