/*
 * Shows the activity_main layout when the activity is created; it holds no state and does no other
 * work.
 */
package com.zalrolix.rapidmobilefsap;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
