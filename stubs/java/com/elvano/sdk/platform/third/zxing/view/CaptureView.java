/*
 * Stand-in for the zxing QR capture screen. A camera is a device that is not available here, so
 * this screen lets the user type the code a scan would have read (or shows the one handed in as the
 * activity's "result_string" extra) and returns it the way the scanner does: the activity finishes
 * with the extras "result_type" 1 and "result_string" = the code, which SdkManager.onActivityResult
 * (request 256) decodes. "取消" returns "result_type" 2, a failed scan.
 */
package com.elvano.sdk.platform.third.zxing.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;

public class CaptureView extends LinearLayout {

    private final SdkActivity activity;
    private final EditText codeInput;

    public CaptureView(SdkActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView tip = new TextView(activity);
        tip.setText("请输入二维码内容");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tip);

        codeInput = new EditText(activity);
        codeInput.setTextColor(Color.WHITE);
        codeInput.setSingleLine(true);
        String given = activity.getIntent() != null ? activity.getIntent().getStringExtra("result_string") : null;
        if (!TextUtils.isEmpty(given)) {
            codeInput.setText(given);
        }
        addView(codeInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (code.length() == 0) {
                    finishWith(2, null);
                } else {
                    finishWith(1, code);
                }
            }
        });
        addView(confirm);

        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(2, null);
            }
        });
        addView(cancel);

        activity.setContentView(this);
    }

    /**
     * Returns the result as the capture screen does and closes the screen.
     */
    void finishWith(int resultType, String code) {
        Intent data = new Intent();
        data.putExtra("result_type", resultType);
        if (code != null) {
            data.putExtra("result_string", code);
        }
        activity.setResult(resultType == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
