package co.kr.dravetia.kbdc;

/**
 * 자동으로 생성되는 BuildConfig 클래스입니다.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dravetia.KBdreamCampus";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.0.2";
}
