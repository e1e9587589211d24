/*
 * Central constants for the app: server and login addresses, API endpoint paths, request parameter
 * names and method values, intent extra keys, a preference name, request codes and view type ids.
 * Each group sits in its own inner class, and every value is a static final compile-time constant,
 * so changing one means rebuilding whatever reads it. Some public values are built from private
 * parts declared in the same scope, such as Api.DOMAIN from LEARNING_HOST and LOGIN_URL from
 * SCHEME, HOST and PATH.
 */
package co.kr.dravetia.kbdc;

public class Constant {
    public static final String DOMAIN = "http://app.example";

    // 실제 서버 주소
    private static final String LEARNING_HOST = "lms.example";

    // 알럿호출 SCHEME
    public class Alert {
        public static final String SCHEME = "KBDCAPP";

        // 인자값으로 받는 키 값
        public class Params {
            public static final String URL = "url";
        }

        // 플레이어 띄우기
        public static final String SHOW_PLAYER = "showPlayer";

        // 브라우저 띄우기
        public static final String OPEN_BROWSER = "openBrowser";
    }

    public class Api {
        public static final String DOMAIN = "http://" + LEARNING_HOST;
        /**
         * Private to Api and prefixed to every endpoint, so CLASS_INFO becomes
         * "/mobile_v2018/etc/kbcyberlc/app/api/kblc_class_info.asp".
         */
        private static final String PATH = "/mobile_v2018/etc/kbcyberlc/app/api/";

        // 강의정보
        public static final String CLASS_INFO = PATH + "kblc_class_info.asp";

        // 댓글기능
        public static final String REPLY = PATH + "kblc_class_reply.asp";

        // 좋아요기능
        public static final String LIKE = PATH + "kblc_class_like.asp";

        // 관심강좌
        public static final String BOOKMARK = PATH + "kblc_class_bookmark.asp";

        // 진행률 업데이트
        public static final String UPDATE_PROGRESS = PATH + "kblc_class_progress.asp";
    }

    // API 호출 시 넘기는 파라미터
    public class ApiParameter {
        /**
         * These are the literal request keys. Some match ExtraKey or UriParameterKey values, such
         * as "bcate", but they are separate constants, so editing one leaves the others unchanged.
         */
        public static final String API_KEY = "apikey";
        public static final String METHOD = "method";
        public static final String USER_ID = "userid";
        public static final String MAIN_CATEGORY = "bcate";
        public static final String MIDDLE_CATEGORY = "scate";
        public static final String SUB_CATEGORY = "thcate";
        public static final String CONTENT_ID = "contentid";
        public static final String CURRENT_PAGE = "curpage";
        public static final String BLOCK_COUNT = "blockcount";
        public static final String CLASS_ID = "classid";
        public static final String CONTENTS = "contents";
        public static final String CURRENT_TIME = "curtime";
        public static final String DURATION = "duration";
        public static final String CHECK = "check";
        public static final String IDX = "idx";
        public static final String CUSTOMER_ID = "comid";
    }

    // API METHOD
    public class ApiMethod {
        /**
         * Values meant to be sent under the ApiParameter.METHOD key.
         */
        public static final String LIST = "list";
        public static final String INFO = "info";
        public static final String INSERT = "ins";
        public static final String DELETE = "del";
        public static final String MODIFY = "mod";
        public static final String UPDATE = "update";
    }

    public class FileRequestCode {
        /**
         * The two codes differ, so a result callback can tell which request it is answering.
         */
        public static final int FILE_PERMISSION = 545;
        public static final int FILE_RESULT = 2177;
    }

    public class ViewType {
        /**
         * The ids run 0 to 3 with no gaps or repeats. A new type needs its own distinct value.
         */
        public static final int INFO = 0;
        public static final int REPLY = 1;
        public static final int VIDEO = 2;
        public static final int RECOMMENDED = 3;
    }

    // 실제 서버
    private static final String SCHEME = "https://";
    private static final String HOST = "app.example";
    private static final String PATH = "/alogin.aspx";
    private static final String SSO_LOGIN_PATH = "/alogincheck.aspx";
    public static final String LOGIN_URL = SCHEME + HOST + PATH;
    /**
     * Ends with "?ssotoken=", so the caller appends the token value directly after it.
     */
    public static final String SSO_LOGIN_URL = SCHEME + HOST + SSO_LOGIN_PATH + "?ssotoken=";

    // 인텐트에 사용될 키값들
    public class ExtraKey {
        public static final String MAIN_CATEGORY = "bcate";
        public static final String MIDDLE_CATEGORY = "scate";
        public static final String CONTENT_ID = "contentid";
        /**
         * This key is "current_time", while ApiParameter.CURRENT_TIME is "curtime", so intent keys
         * and API keys are not interchangeable.
         */
        public static final String CURRENT_TIME = "current_time";
        public static final String DURATION = "video_duration";
        public static final String USER_ID = "userid";
        public static final String API_KEY = "apikey";
        public static final String PLAY_INFO = "play_info";
        public static final String SSO_TOKEN = "ssotoken";
        public static final String CUSTOMER_ID = "comid";
    }

    public class PrefName {
        public static final String PLAY_SPEED = "play_speed";
    }

    public class UriParameterKey {
        public static final String MAIN_CATEGORY = "bcate";
        public static final String MIDDLE_CATEGORY = "scate";
    }
}
