/*
 * Splash screen that shows activity_splash, then after two seconds opens MainActivity with a fade.
 */
package com.quaterix.gfxtool;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_splash);
		
		getWindow().setStatusBarColor(getColor(R.color.background));
		
		
		// 2000 ms in total with a 5000 ms interval and an empty onTick, so only onFinish matters;
		// finish() removes the splash from the back stack.
		new CountDownTimer(2000, 5000) {
			
		    public void onTick(long millisUntilFinished) {
		    }
		
		    public void onFinish() {
		    	startActivity(new Intent(Splash.this,MainActivity.class));
		    	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    	finish();
		    }
		 }.start();
	}
}
