// Stand-in for UIWidget's RadiusEditText: a plain EditText (its look comes from the layout).
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RadiusEditText extends EditText {
    public RadiusEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
