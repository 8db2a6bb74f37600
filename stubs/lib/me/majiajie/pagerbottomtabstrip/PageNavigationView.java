/*
 * Lays added items into one equal-width row; each item's click calls the controller's setSelect
 * with its index, so tapping the current tab reports onRepeat.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/** Stand-in for PagerBottomTabStrip (not served): a bottom bar showing the custom items in a row. */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {

        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        /** Lays the items out with equal widths; a click on an item selects it. */
        public NavigationController build() {
            final NavigationController controller = new NavigationController(items);
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                items.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        controller.setSelect(index);
                    }
                });
                row.addView(items.get(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return controller;
        }
    }
}
