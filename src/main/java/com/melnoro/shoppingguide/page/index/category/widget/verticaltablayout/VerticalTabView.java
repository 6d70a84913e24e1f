package com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab of the vertical tab strip: its title, on white while checked, on grey otherwise.
 */
public class VerticalTabView extends VerticalTabItem {
    private final TextView titleView;
    private boolean checked;

    public VerticalTabView(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : Color.rgb(0xF5, 0xF5, 0xF5));
        titleView.setTextColor(checked ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x42, 0x42, 0x42));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
