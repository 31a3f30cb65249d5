package com.liveeffectlib.edit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/** The live-effect editor; its content stays hidden until it is ready. */
public class EditActivity extends Activity {
    public View deferredView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deferredView = new FrameLayout(this);
        deferredView.setVisibility(View.INVISIBLE);
        setContentView(deferredView);
    }
}
