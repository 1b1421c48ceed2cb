package com.PelraRix;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen "acerca de" that every screen opens from its options menu. Back returns through the
 * back stack to the screen that opened it.
 */
public class About extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
