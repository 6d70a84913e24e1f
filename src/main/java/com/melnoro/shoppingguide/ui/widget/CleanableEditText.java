/*
 * Shows or hides a trailing clear icon from a text watcher, and treats a finger lift over the
 * icon's strip as a clear.
 */
package com.melnoro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app312375.R;

/**
 * An edit text with a clear button at its end while it holds text; a tap on the button empties it.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearButton;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearButton = ContextCompat.getDrawable(context, R.drawable.icon_edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here once to
        // its natural size.
        clearButton.setBounds(0, 0, clearButton.getIntrinsicWidth(), clearButton.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearButton();
            }
        });
        // Sets the starting state for text given in the layout, since the watcher is added after
        // that text and fires only on later changes.
        showClearButton();
    }

    private void showClearButton() {
        setCompoundDrawables(null, null, length() > 0 ? clearButton : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so the press before it still goes through normal handling. The
        // strip is measured from the right edge: a width of 600, right padding of 20 and a 48-wide
        // icon take x from 532 up.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getBounds().width()) {
            // Clearing fires the watcher, which removes the icon again.
            setText("");
            // The event is consumed, so the tap does not also move the cursor.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
