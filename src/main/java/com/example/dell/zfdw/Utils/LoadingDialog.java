/*
 * Builds a dialog whose content is a LinearLayout in its default horizontal orientation, holding
 * the image and then the message. It is not shown here; callers call show().
 */
package com.example.dell.zfdw.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, int imageRes) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(image);
        layout.addView(text);
        setContentView(layout);
    }
}
