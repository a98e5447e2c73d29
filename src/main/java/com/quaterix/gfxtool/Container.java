package com.quaterix.gfxtool;

import android.os.Bundle;

import g.d_2;

public class Container extends d_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }
}
