// Stand-in for UIWidget's BasisDialog: the untitled Dialog base of its dialogs.
package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class BasisDialog extends Dialog {
    public BasisDialog(Context context) { super(context); requestWindowFeature(Window.FEATURE_NO_TITLE); }
}
