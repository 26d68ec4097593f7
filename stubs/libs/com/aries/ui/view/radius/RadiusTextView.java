// Stand-in for UIWidget's RadiusTextView: a plain TextView (its look comes from the layout).
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextView extends TextView {
    public RadiusTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
