/*
 * Splash screen: it shows its layout and, after a 2000 ms delay, launches MainActivity with any
 * extras from the intent that started it.
 */
package co.kr.dravetia.kbdc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 스플레시 액티비티
 */
public class IntroActivity extends AppCompatActivity {

    private final int MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        startMain();
    }

    private void startMain() {
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the launch if the activity is already finishing during the delay.
                if (!isFinishing()) {
                    // Finishes this activity and the ones below it in the task, so Back from
                    // MainActivity does not return here.
                    finishAffinity();
                    Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                    if (getIntent() != null) {
                        intent.putExtras(getIntent());
                    }
                    startActivity(intent);
                }
            }
        }, MILLIS);

    }
}
