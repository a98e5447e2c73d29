/*
 * Activity that only inflates the activity_container layout on create and adds no other behavior.
 */
package com.quaterix.gfxtool;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Container extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }
}
