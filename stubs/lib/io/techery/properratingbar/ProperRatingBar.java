/*
 * Renders the rating as five star characters; ratings above five fill all, below one none.
 */
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for ProperRatingBar (not served): shows the rating as filled stars out of 5, e.g. "★★★☆☆". */
public class ProperRatingBar extends LinearLayout {

    private final TextView stars;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stars = new TextView(context);
        stars.setTextColor(0xFFFFA000);
        addView(stars);
        setRating(0);
    }

    public void setRating(int rating) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++) s.append(i < rating ? '★' : '☆');
        stars.setText(s);
    }
}
