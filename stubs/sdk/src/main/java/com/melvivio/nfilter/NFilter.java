// Stand-in for the nFilter secure keypad SDK (not served): a plain numeric keypad over the activity that hands the entered digits on unencrypted.
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

import java.nio.charset.StandardCharsets;

/**
 * A numeric keypad shown at the bottom of the activity's content. Each digit or delete reports the
 * field name, the digit count and the digits to the listener; the close key hides the keypad.
 */
public class NFilter {
    private final Activity activity;
    private final StringBuilder digits = new StringBuilder();
    private String fieldName = "";
    private int maxLength = Integer.MAX_VALUE;
    private boolean parentViewClickable;
    private NFilterOnClickListener listener;
    private GridLayout keypad;
    private long focus;

    public NFilter(Activity activity) {
        this.activity = activity;
    }

    /** The stand-in does not encrypt, so the key is not used. */
    public void setPublicKey(String publicKey) {
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setParentViewClickable(boolean clickable) {
        this.parentViewClickable = clickable;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setOnClickListener(NFilterOnClickListener listener) {
        this.listener = listener;
    }

    public int isNFilterViewVisibility() {
        return keypad == null ? View.GONE : keypad.getVisibility();
    }

    /** Shows the keypad; results carry the given focus. */
    public void onViewNFilter(long focus) {
        this.focus = focus;
        if (keypad == null) {
            keypad = buildKeypad();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keypad, params);
        }
        keypad.setVisibility(View.VISIBLE);
    }

    public void nFilterClose(int visibility) {
        if (keypad != null) {
            keypad.setVisibility(visibility);
        }
    }

    public void nFilterClear() {
        digits.setLength(0);
    }

    public void resetData() {
        digits.setLength(0);
    }

    private GridLayout buildKeypad() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        grid.setBackgroundColor(0xFFEEEEEE);
        grid.setClickable(!parentViewClickable);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Close", "0", "Del"};
        for (String key : keys) {
            Button button = new Button(activity);
            button.setText(key);
            button.setOnClickListener(v -> onKey(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.width = 0;
            grid.addView(button, params);
        }
        return grid;
    }

    private void onKey(String key) {
        if (key.equals("Close")) {
            nFilterClose(View.GONE);
            return;
        }
        if (key.equals("Del")) {
            if (digits.length() > 0) {
                digits.setLength(digits.length() - 1);
            }
        } else if (digits.length() < maxLength) {
            digits.append(key);
        } else {
            return;
        }
        if (listener != null) {
            listener.onNFilterClick(new NFilterTO(focus, fieldName.getBytes(StandardCharsets.UTF_8), digits.length(), digits.toString()));
        }
    }
}
