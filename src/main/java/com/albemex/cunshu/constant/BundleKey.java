/*
 * Collects string keys as public static constants, so code that writes a value and code that reads
 * it back can share one spelling instead of repeating literals. Every value in this class is
 * distinct, so no two constants here name the same slot. A few values match constants in Config,
 * which matters wherever both classes feed the same store.
 */
package com.albemex.cunshu.constant;

public class BundleKey {


    /**
     * Values are case-sensitive, so a reader must use the same constant as the writer: "fullname"
     * and "FullName" would be two different keys.
     */
    public static final String FULLNAME = "fullname";
    public static final String IDCARD = "idcard";
    public static final String DEPARTMENT = "department";
    public static final String SEX = "sex";
    public static final String TOKEN = "token";
    public static final String PUBLIC_TYPE = "public_type";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CONTACT_ID = "contact_id";
    /**
     * Some values are spelled like type names ("HttpCourseDatum", "PracticeDetailModel",
     * "MemberParams") while others, such as HTTPTAGLIST, are lower case; matching goes by the
     * exact string, so each spelling must be kept as it is.
     */
    public static final String HTTPCOURSEDATUM = "HttpCourseDatum";
    public static final String HTTPQUESTION = "HttpQuestion";
    public static final String HTTPTAGLIST = "httptaglist";
    /**
     * Same text as Config.HISTORY_TIME, and LAST_TIME below matches Config.LAST_TIME, so either
     * class's constant reaches the same key.
     */
    public static final String HISTORY_TIME = "history_time";
    public static final String CONTENT = "content";

    public static final String DESCRIPTION = "description";
    public static final String PRACTICE_DETAIL_MODEL = "PracticeDetailModel";
    /**
     * The value equals the constant's own name, as with KEY_PUSH_BODY, WEB_URL and
     * GETUI_CLIENT_ID.
     */
    public static final String KEY_EVENT_ID = "KEY_EVENT_ID";
    public static final String KEY_PUSH_BODY = "KEY_PUSH_BODY";
    public static final String MODEL = "model";
    public static final String MODEL_PARAMS = "model_params";
    public static final String ROLE_ID = "role_id";
    public static final String VILLAGE_CUSTOMER_ID = "village_customer_id";
    public static final String ADD_PRACTICE_PARAMS = "addPracticeParams";
    public static final String GROUP_ID = "group_id";
    public static final String STATUS = "status";
    public static final String EMPLOYEE_LEARN_STATUS_MODEL = "employee_learn_status_model";
    public static final String CATEGORY_ID = "category_id";
    /**
     * Not final, unlike most of its neighbours, so it is not a compile-time constant: callers read
     * the field at run time, and any assignment to it changes the key for every later reader.
     */
    public static String PER_PAGE = "per_page";
    public static final String KEYWORDS = "keywords";
    public static final String CITY = "city";
    public static final String HTTP_FAMILY_MEMBER = "HttpFamilyMember";
    public static final String FROM_COMPANY_AUDITING = "from_company_auditing";
    public static final String VILLAGE_ID = "village_id";
    public static final String TAG_ID = "tag_id";
    public static final String LAST_TIME = "last_time";
    public static final String ADDRESS = "address";
    public static final String STRING = "string";
    public static final String QUESTION_ID = "question_id";
    public static final String TITLE = "title";
    public static final String COURSE_ID = "course_id";
    public static final String DEPARTMENT_ID = "department_id";
    public static final String COURSE_IMPROVE_ID = "course_improve_id";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_MODEL = "orderModel";
    public static final String MOBILE = "mobile";
    public static final String COMMENT_ID = "comment_id";
    public static final String ID = "id";
    public static final String GRADE = "grade";
    public static final String RANK_LIST_DATA = "rank_list_data";
    public static final String STUDENT_ID = "student_id";
    public static final String AVATAR = "avatar";
    public static final String LIST = "list";
    public static final String MAP = "map";
    public static final String MEMBERPARAMS = "MemberParams";
    public static final String PAY_NO = "pay_no";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CHECK_RECORD_INFO = "CheckRecordInfo";
    public static final String ORDER_INFO_ID = "order_info_id";
    public static final String ON = "on";
    public static final String HTTP_COURSE_DETAIL = "httpCourseDetail";
    /**
     * Also not final, with the same effect as PER_PAGE; its value "role" is distinct from
     * ROLE_ID's "role_id".
     */
    public static String ROLE = "role";
    /**
     * Same string as Config.key_permission.
     */
    public static final String PERMISSION = "permission";
    public static final String IM_GROUP_ID = "im_group_id";
    public static final String SHARE_ID = "share_id";
    public static final String RESPONSE_ID = "response_id";
    public static final String FAMILY_ID = "family_id";
    public static final String TO_CUSTOMER_ID = "to_customer_id";
    public static final String FROM_DESIGN = "from_design";
    public static final String IS_PM = "is_pm";
    public static final String IS_MANAGE = "is_manage";
    public static final String PRACTICE_ID = "practice_id";
    public static final String BRANDPARAMS = "BrandParams";
    public static final String HAVE_FAMILY = "have_family";
    public static final String SALE = "sale";
    /**
     * Name and value differ: the key is the shorter "position", just as TAB_POSITION below maps to
     * "tab_pos".
     */
    public static final String PRACTICE_POSITION = "position";
    public static final String PTYPE = "ptype";
    public static final String IS_LEADER = "is_leader";
    public static final String SELECT_USER_MODEL = "select_user_model";
    public static final String TAB_POSITION = "tab_pos";
    public static final String VIDEO ="video";
    public static final String WEB_URL = "WEB_URL";
    /**
     * Longitude and latitude use two separate keys, PISITION_LONG and PISITION_LAT.
     */
    public static final String PISITION_LONG = "pisition_long";
    public static final String PISITION_LAT = "pisition_lat";
    public static final String GETUI_CLIENT_ID = "GETUI_CLIENT_ID";
    public static final String ORGANIZATION_USER_ID = "organization_user_id";
    public static final String ORGANIZATION_ID = "organization_id";
    public static final String PC_ID = "pc_id";
}
