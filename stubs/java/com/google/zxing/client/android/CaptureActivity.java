// Stand-in for the QR scanner library's CaptureActivity: there is no camera scanner here, so the
// code is typed in. OK returns it with result code 0; back returns result code 2 (cancelled).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint(getIntent().getStringExtra("intent_key_hinttext"));
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(0, new Intent().putExtra("intent_key_result_success", code.getText().toString()));
            finish();
        });
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        setResult(2, new Intent());
        finish();
    }
}
