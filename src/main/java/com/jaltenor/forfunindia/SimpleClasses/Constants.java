/*
 * Holds shared global values: parameter and preference key names, endpoint strings built from
 * domain, status codes, request codes, event names and date patterns. Most are compile-time
 * constants, but several fields are mutable statics that act as app-wide state. The derived
 * strings are fixed once, when the class is first loaded.
 */
package com.jaltenor.forfunindia.SimpleClasses;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    /**
     * Matches exactly ten digits whose first digit is 6 to 9. For example, "9123456789" passes,
     * while "5123456789" (wrong first digit) and "912345678" (only nine digits) fail. The ^ and $
     * anchors reject any extra characters.
     */
    public static final String MOBILE_PATTERN = "^[6-9][0-9]{9}$";
    /**
     * Evaluated once when the class loads, giving the external storage root path.
     */
    public static final String root = Environment.getExternalStorageDirectory().toString();
    /**
     * Mutable shared state that stays 0 until some code assigns it, so readers must handle 0.
     */
    public static int screen_width = 0;
    public static int screen_height = 0;
    public static String folder_name = "SnackLite/";
    /**
     * Joined once at class load, so later changes to root or folder_name do not reach app_folder.
     * Because folder_name ends in a slash, app_folder ends in one too.
     */
    public static String app_folder = root + "/" + folder_name;
    public static String tag = "Tnatan_";
    /**
     * The default is the four-letter text "null", not a null reference, so checks against it must
     * compare strings.
     */
    public static String Selected_sound_id = "null";
    /**
     * SimpleDateFormat instances are not thread-safe, so these shared ones must not be used from
     * several threads at once. The pattern is day-month-year, 24-hour time and an RFC 822 zone
     * offset such as +0530; df2 leaves out seconds.
     */
    public final static SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ssZZ", Locale.ENGLISH);
    public final static SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mmZZ", Locale.ENGLISH);
    public static String domain = "http://api.example/v2/?p=";
    public static String base_url = "";
    /**
     * Both durations start at 58 seconds; recording_duration is a separate mutable copy, so
     * changing it leaves the maximum alone.
     */
    public static int max_recording_duration = 58000;            // Time In MILLIS (1000 = 1 Sec)
    public static int recording_duration = 58000;

    public static final String SelectedAudio_MP3 = "SelectedAudio.mp3";
    public static final String SelectedAudio_AAC = "SelectedAudio.aac";

    /**
     * Activity-result and permission request codes. Their values 786, 788, 789, 790 and 791 must
     * stay distinct so results can be told apart.
     */
    public static final int Pick_video_from_gallery = 791;

    public static final String USER_FIRST_TIME = "user first time";
    public static final int permission_camera_code = 786;
    public static final int permission_write_data = 788;
    public static final int permission_Read_data = 789;
    public static final int permission_Recording_audio = 790;
    public static final boolean is_remove_ads = false;

    public static final String api_token = "api_token";

    /**
     * Built from domain at class load, like the endpoint strings further down, so assigning a new
     * value to domain later does not change them.
     */
    public static final String SignUp = domain + "signup";
    public static final String pref_name = "pref_name";
    public static final String islogin = "is_login";
    /**
     * bearer_token and device_id are used both as preference keys and as the parameter names that
     * ApiRequest.Call_Api adds to each request body.
     */
    public static final String bearer_token = "bearer_token";
    public static final String u_id = "u_id";
    public static final String f_name = "f_name";
    public static final String l_name = "l_name";

    public static final String u_name = "u_name";
    public static final String u_pic = "u_pic";

    public static final String mobile = "mobile";
    public static final String gender = "u_gender";
    public static final String device = "android";
    public static final String device_token = "device_token";
    public static final String device_id = "device_id";

    public static final String showAllVideos = domain + "showAllVideos";
    public static final String updateShareCount = domain + "updateShareCount";
    public static final String reportVideo = domain + "report_video";
    public static final String updateVideoView = domain + "updateVideoView";
    public static final String likeDislikeVideo = domain + "likeDislikeVideo";

    public static int API_OFFSET_VALUE = 30;

    /**
     * ApiRequest.isResponseOK compares the response "code" against these as decimal text; only
     * 200, 201 and 401 are checked there, and 200 is treated as success.
     */
    public static final int API_STATUS_200 = 200;
    public static final int API_STATUS_201 = 201;
    public static final int API_STATUS_302 = 302;
    public static final int API_STATUS_400 = 400;
    public static final int API_STATUS_401 = 401;
    public static final int API_STATUS_403 = 403;
    public static final int API_STATUS_500 = 500;
    public static final int API_STATUS_502 = 502;
    public static final long DEBOUNE_TIME = 400;


    public static final String VIDEO_TRENDING_DATA = "VIDEO_TRENDING_DATA";

    public static final String RATE_APP = "NOT_RATE_APP";
    public static final String NEVER_ASK_RATE = "NEVER_ASK_RATE";
    public static final String UPLOADED_FROM_CAMERA = "UPLOADED_FROM_CAMERA";
    public static final String SOURCE_DOMAIN = "SOURCE_DOMAIN";
    public static final String CONTEST = "CONTEST";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String SELECTED_CONTENT = "SELECTED_CONTENT";
    public static String VIDEO_LIST = "VIDEO_LIST";

    public static final String TOIN_ACCESS_TOKEN = "TOIN_ACCESS_TOKEN";
    public static final String TOIN_DETAIL = "TOIN_DETAIL";

    public static final String USER_ID = "USER_ID";
    public static final String USER_DATA = "USER_DATA";

    public static final String MATCH_TOTAL_VIDEO = "MATCH_TOTAL_VIDEO";

    public static final String TOKEN_POSTED_TO_SERVER = "TOKEN_POSTED_TO_SERVER";

    public static final String CURRENT_PAGE_COUNT = "CURRENT_PAGE_COUNT";
    public static final int DEFAULT_TOTAL_PAGE = 5000;

    public static String DEEPLINK_USER_ID = "user_id";
    public static String DEEPLINK_VIDEO_ID = "video_id";
    public static String DEEPLINK_REFERAL_CODE = "referal_code";

    public static int INITIAL_CACHE_OFFSET = 2;                         // Cache Data INITIAL OFFSET

    public static String MENTION_USERNAME = "mention_user_name";

    public static final String SCROLL_TO_TOP_HOME_SCREEN = "SCROLL_TO_TOP_HOME_SCREEN";

    public static int TOTAL_PAGE_CONSTANT = 10000000;

    public static final String IS_PROCESSING_VIDEO = "IS_PROCESSING_VIDEO";
    public static final String EVENT_START_PLAYING = "EVENT_START_PLAYING";
    public static final String EVENT_STOP_PLAYING = "EVENT_STOP_PLAYING";
    public static final String IS_MY_PROFILE = "IS_MY_PROFILE";

    public static int VIEWPAGER_DELAY = 100;
    public static final String IS_NEW_USER = "IS_NEW_USER";
    public static final String SELCTED_STATE = "SELCTED_STATE";                         // This is Selected State Name
    public static final String SELCTED_CITY_NAME = "SELCTED_CITY_NAME";                         // This is Selected State CITY Name
    public static final String SELCTED_CITY_ID = "SELCTED_CITY_ID";                         // This is Selected State CITY ID


    public static String DUET_USERNAME = "DUET_USERNAME";
    public static String DUET_USERID = "DUET_USERID";

    public static final String IS_PROFILE_GUIDE_DONE = "IS_PROFILE_GUIDE_DONE";                           // This is to check The Profile Guide is done or not
    public static final String CLOSE_SWIPE_RIGHT_PROFILE = "CLOSE_SWIPE_RIGHT_PROFILE";


    public static final String DOUBLE_TAP_HOME_SCREEN = "DOUBLE_TAP_HOME_SCREEN";
    public static final String PARAMETER_VALUE = "PARAMETER_VALUE";
    public static String PARENTAL_REFERAL_CODE = "PARENTAL_REFERAL_CODE";
    public static String MY_REFERAL_CODE = "MY_REFERAL_CODE";
    public static final String NAVIGATION_TYPE = "NAVIGATION_TYPE";
    public static final String PROCESSING_START_TIME = "PROCESSING_START_TIME";
    public static final String APP_LANGUAGE = "APP_LANGUAGE";
    public static final String APP_METADATA = "APP_METADATA";
    public static final String INTERESTED_TAGS = "INTERESTED_TAGS";
    /**
     * MainMenuActivity posts this string on the default EventBus for each back press that does not
     * exit, so subscribers must match its value, not the field name.
     */
    public static final String EVENT_ON_BACK_PRESSED = "onBackPressedHome";
    public static final String EVENT_TYPE_COMMENT = "EVENT_TYPE_COMMENT";
    public static final String CLOSE_OTHER_PROFILE = "CLOSE_OTHER_PROFILE";

    public static final String NOTIF_COUNT = "notification_count";
    public static final String MESSAGE_NOTIF_COUNT = "message_notification_count";

    public static final String FIREBASE_CONFIG_APP_VERSION = "force_update_current_version";
    public static final String FIREBASE_CONFIG_FORCE_UPDATE = "force_update_required";

    public static final String EVENT_LOGIN_USER_RECENT = "EVENT_LOGIN_USER_RECENT";


    /**
     * Fields declared in a nested interface are implicitly public static final; grouping them this
     * way gives qualified names such as ShareEvents.REPORT.
     */
    public interface ShareEvents {
        String REPORT = "REPORT";
        String DUET = "DUET";
        String DOWNLOAD_ONLY = "DOWNLOAD_ONLY";
        String SHARE_ON_FB = "SHARE_ON_FB";
        String SHARE_ON_INSTAGRAM = "SHARE_ON_INSTAGRAM";
        String SHARE_ON_WA = "SHARE_ON_WA";
        String SHARE_MORE = "SHARE_MORE";
    }

    public interface PosterType {
        String CONTEST = "Contest";
        String DUET_CONTEST = "Duet Contest";
    }

    /**
     * Status names as plain strings, so comparisons must use equals on the exact uppercase text.
     */
    public interface VIDEO_STATUS {
        String DELETED = "DELETED";
        String COMPLETED = "COMPLETED";
        String PROCESSED = "PROCESSED";
        String PROCESSING = "PROCESSING";
        String FAILED = "FAILED";
        String UPLOADING = "UPLOADING";
        String QUEUED = "QUEUED";
    }

    public interface NavigationType {
        String MY_PROFILE = "MY_PROFILE";
        String MY_LIKED = "MY_LIKED";
        String LIKED = "LIKED";
        String TAGS = "TAGS";
        String PROFILE = "PROFILE";
    }

}
