/*
 * Draws one tab as a centred row: a 20dp picture when an image address is given, then the title.
 * The checked state lives in a field and only changes colours: a white background with red text
 * when checked, and light grey with dark grey text otherwise.
 */
package com.melnoro.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_base.display.ScreenUtils;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * A tab of the vertical tab strip: its title, after its picture where it has one, on white while
 * checked, on grey otherwise.
 */
public class VerticalTabView extends VerticalTabItem {
    private final TextView titleView;
    private boolean checked;

    public VerticalTabView(Context context, String title, String image) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(image)) {
            SuperDraweeView imageView = new SuperDraweeView(context, null);
            int size = ScreenUtils.dp2px(context, 20f);
            row.addView(imageView, new LinearLayout.LayoutParams(size, size));
            ImageLoadHelper.load(image, imageView, 0f);
        }
        titleView = new TextView(context);
        titleView.setText(title);
        row.addView(titleView);
        // The row fills the tab, so the centring applies across the full tab height that the strip
        // sets.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the unchecked colours at once; it must come after titleView is assigned, because
        // setChecked uses it.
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
