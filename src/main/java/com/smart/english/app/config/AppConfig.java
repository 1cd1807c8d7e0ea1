/*
 * String keys and names shared across the app: SharedPreferences keys, a pager argument, Bundle
 * extra keys, storage folder names and event names. Each is a compile-time constant, so classes
 * reference them directly or by static import, as the dialogs do for the PREF_ keys. A value
 * written under one key must be read back with the same constant, because changing a string here
 * changes the key or path actually used.
 */
package com.smart.english.app.config;

public class AppConfig {

    //PREF settings
    public static final String PREF_CHECK_DATE              = "check_date";
    /**
     * Preference keys: for example, CustomNoticeRememberDialog writes a Boolean under
     * PREF_SHOW_CHECKED or PREF_SHOW_CALCULATOR_CHECKED, and CustomTermsAndConditionDialog writes
     * one under PREF_SHOW_TERMSANDCONDITION_CHECKED, so readers must ask for the same key and
     * type.
     */
    public static final String PREF_HOME_CHECK_DATE         = "home_check_date";
    public static final String PREF_SHOW_CHECKED            = "show_checked";
    public static final String PREF_SHOW_CALCULATOR_CHECKED = "calculator_checked";
    public static final String PREF_SHOW_TERMSANDCONDITION_CHECKED = "terms_checked";
    /**
     * The stored key keeps the spelling "questionnare_success", so existing saved values are only
     * found under that exact string.
     */
    public static final String PREF_QUES_SUCCESS            = "questionnare_success";
    public static final String PREF_TOTALAMOUNT             = "total_amount";
    public static final String PREF_NO_WORKHOUR             = "no_workhour_amount";
    public static final String PREF_USING_TIMES             = "using_times";
    public static final String PREF_TERMS_CONDITIONS        = "terms_and_condition";
    public static final String PREF_NAV_LIST                = "nav_list";
    //Pager
    public static final String PAGER_PAGE_NUMBER            = "page_number";

    //String
    public static final String KEY_FULL_OR_PART_TIME        = "full_or_part_time";
    /**
     * Folder and file-name keys, kept apart from the Bundle keys further down.
     */
    public static final String KEY_FOLDERNAME               = "folder_name";
    public static final String KEY_CONTENT_FILENAME         = "content_file_name";

    /**
     * Relative folder paths that all sit under STORAGE_MAIN_FOLDER, e.g. Download and Image become
     * "ShweJob(Eng)/Download" and "ShweJob(Eng)/Image"; renaming the main folder means editing
     * every entry that embeds it.
     */
    public static final String STORAGE_DIRECTORY            = "ShweJob(Eng)/Download";
    /**
     * A bare folder name with no "ShweJob(Eng)" prefix, so it is joined to some other base path by
     * whoever uses it.
     */
    public static final String STORAGE_UNZIP_DIRECTORY      = "unzipped";
    public static final String STORAGE_IMAGE_DIRECTORY      = "ShweJob(Eng)/Image";
    public static final String STORAGE_MUSIC_DIRECTORY      = "ShweJob(Eng)/Music";
    public static final String STORAGE_MAIN_FOLDER          = "ShweJob(Eng)";

    /**
     * Screen names; several hold the same strings as the FIREBASE_ constants below.
     */
    public static final String FB_HOME                      = "Home";
    public static final String FB_CONTENTLIST               = "Content_List";
    public static final String FB_CONTENTDETAIL             = "Content_Detail";
    public static final String FB_ABOUTUS                   = "Content_AboutUs";
    public static final String FB_CALCULATOR                = "Calculator";
    public static final String FB_CONTENT_LINK              = "Content_Link";
    public static final String FB_FAQ                       = "FAQ";
    public static final String FB_SPLASH_SCREEN             = "SplashScreen";
    public static final String FB_QUESTIONNARE_START        = "Questionnare_Start";
    public static final String FB_QUESTIONNARE              = "Questionnare";

    //Bundle Settings
    public static final String KEY_TITLE                    = "title";
    /**
     * Bundle extra keys; sender and receiver must use the same constant or the extra comes back
     * missing.
     */
    public static final String KEY_SUBCHAPTER_LIST          = "subchapter_list";
    public static final String KEY_CHAPTERS_OBJ             = "chaptersobj";
    public static final String KEY_CONTENTOBJ_LIST          = "content_obj_list";
    public static final String KEY_CONTENT_TITLE            = "content_title";
    public static final String KEY_SUBCONTENT_TITLE         = "subcontent_title";
    public static final String KEY_TOOLBAR_TITLE            = "toolbar_title";
    public static final String KEY_CONTENT_LINK_DETAIL      = "content_link_detail";
    public static final String KEY_STATUS                   = "status";


    //Firebase Event
    public static final String FIREBASE_HOME                = "Home";
    /**
     * These hold the same strings as the matching FB_ constants, for example "Content_List", so
     * events logged under either name are indistinguishable.
     */
    public static final String FIREBASE_CONTENTLIST         = "Content_List";
    public static final String FIREBASE_CONTENTDETAIL       = "Content_Detail";
    public static final String FIREBASE_ABOUTUS             = "Content_AboutUs";
    public static final String FIREBASE_CALCULATOR          = "Calculator";
    public static final String FIREBASE_FAQ                 = "FAQ";

}
