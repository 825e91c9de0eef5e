/*
 * Shows a bare native page with one tappable text line; a tap hands a "respond" string back to the
 * caller and closes the page.
 */
package com.telsatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativePageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout layout = new FrameLayout(this);
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(30);
        textView.setText("点击我将返回 并携带参数返回");
        // The text spans the full width at a fixed 300 px height.
        layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("respond", "我是原生页面");
                // The result code is DJXModule.REQUEST_CODE, not RESULT_OK. The caller must
                // compare resultCode against that constant and read the "respond" extra.
                NativePageActivity.this.setResult(DJXModule.REQUEST_CODE, intent);
                // finish hands the result to the caller only if it started this page with
                // startActivityForResult.
                NativePageActivity.this.finish();
            }
        });

        setContentView(layout);
    }
}
