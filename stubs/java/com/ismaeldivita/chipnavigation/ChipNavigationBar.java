// Stand-in for ismaeldivita's ChipNavigationBar: a horizontal bottom bar with one clickable item
// (icon above title) per <item> of the menu named by app:cnb_menuResource. The selected item is
// drawn opaque, the others faded; selecting an item can report it to the listener.
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's bar, which expands the selected item into a coloured chip with its title
 * and shows the other items as icons only, this stub shows every item's icon above its title. It
 * marks the selected item only by drawing it fully opaque and the others at half alpha.
 */
public class ChipNavigationBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private OnItemSelectedListener listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int attr = getResources().getIdentifier("cnb_menuResource", "attr", context.getPackageName());
        if (attr != 0 && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            int menu = a.getResourceId(0, 0);
            a.recycle();
            if (menu != 0) {
                addItems(menu);
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks item {@code id} (and unmarks the others when selecting); tells the listener if asked. */
    public void setItemSelected(int id, boolean selected, boolean dispatch) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item.getId() == id) {
                item.setSelected(selected);
            } else if (selected) {
                item.setSelected(false);
            }
            item.setAlpha(item.isSelected() ? 1f : 0.5f);
        }
        if (selected && dispatch && listener != null) {
            listener.onItemSelected(id);
        }
    }

    private void addItems(int menuRes) {
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        try (XmlResourceParser parser = getResources().getXml(menuRes)) {
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                int id = parser.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
                int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                int icon = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
                TextView item = new TextView(getContext());
                item.setId(id);
                item.setText(titleRes != 0 ? getResources().getText(titleRes)
                        : parser.getAttributeValue(ANDROID_NS, "title"));
                item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, pad, 0, pad);
                item.setAlpha(0.5f);
                item.setClickable(true);
                item.setOnClickListener(v -> setItemSelected(id, true, true));
                addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read menu resource " + menuRes, e);
        }
    }
}
