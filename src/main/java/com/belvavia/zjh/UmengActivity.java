/*
 * An Activity whose onCreate only runs the base Activity setup and adds no behavior of its own.
 */
package com.belvavia.zjh;

import android.app.Activity;
import android.os.Bundle;

public class UmengActivity extends Activity {
    public UmengActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
