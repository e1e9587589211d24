/*
 * Base activity that sets FLAG_SECURE on its window in onCreate, so subclasses show blank content
 * in screenshots and screen recordings.
 */
package co.kr.dravetia.kbdc;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 화면 캡처와 녹화를 막는 액티비티 (FLAG_SECURE)
 */
public class SecureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
