/*
 * Shows the static help layout and nothing more; no state is read or written.
 */
package com.zalrolix.rapidmobilefsap.ui.HelpDocument;

import android.os.Bundle;

import com.zalrolix.rapidmobilefsap.R;

import androidx.appcompat.app.AppCompatActivity;

public class HelpPageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_page);
    }

}
