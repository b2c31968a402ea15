/*
 * Edits a signature text and returns it to the caller as a result. The screen is prefilled from
 * the "signature" extra, and the right-hand button sends back the trimmed text under that same key
 * with RESULT_OK. The back icon finishes without setting a result, so the caller gets the Activity
 * default, RESULT_CANCELED.
 */
package com.garmeno.ui.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

/**
 * 个性签名：编辑传入的 "signature"，保存时以同一个 key 返回给 PerfectUserActivity
 */
public class SignatureActivity extends BaseActivity {

    private EditText mEtSignature;

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signature;
    }

    @Override
    public void init() {
        mEtSignature = findViewById(R.id.et_signature);
        CharSequence signature = getIntent().getCharSequenceExtra("signature");
        if (signature != null) {
            mEtSignature.setText(signature);
            // Puts the cursor after the prefilled text so typing continues at the end.
            mEtSignature.setSelection(mEtSignature.getText().length());
        }
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Trimming means a signature of only spaces comes back as an empty string, not
                // null.
                data.putExtra("signature", mEtSignature.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
