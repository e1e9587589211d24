package co.kr.dravetia.kbdc.api.client;

import android.os.Handler;
import android.os.Looper;

import co.kr.dravetia.kbdc.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * LMS API용 Retrofit. 기본 주소는 Constant.Api.DOMAIN이고, 시스템 속성 lms.domain이 있으면 그 주소를 쓴다.
 */
public class ApiClient {
    private static ApiClient sInstance;

    private final Retrofit mRetrofit;

    private ApiClient() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lms.domain", Constant.Api.DOMAIN))
                .addConverterFactory(GsonConverterFactory.create())
                // 응답은 메인 스레드에서 받는다 (LiveData.setValue, 다이얼로그)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static synchronized ApiClient getInstance() {
        if (sInstance == null) {
            sInstance = new ApiClient();
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
