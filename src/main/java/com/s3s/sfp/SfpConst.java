/*
 * Holds shared constants: JSON content type and charset, Y/N flags, CRUD and access letters,
 * snake_case names such as sys_code_slave that CodeBizService passes as a MemoryManager key, menu
 * layout page names, request header values, paging counts and radix values. Every member is a
 * static final String or int, so callers read them without an instance even though the class is
 * also registered as a Spring component.
 */
package com.s3s.sfp;

import org.springframework.stereotype.Component;

/**
 * <pre>
 * 1. 개요 : Sfp 공통 Constant
 * 2. 처리내용 : 공통 Constant 선언
 * </pre>
 *
 */
@Component
public final class SfpConst {

    public static final String CONTENT_TYPE = "application/json";
    public static final String UTF8 = "UTF-8";

    public static final String CONFIG_NO_AUTH = "no-auth";
    public static final String CONFIG_AUTH = "auth";
    public static final String CONFIG_DEV = "dev";
    public static final String CONFIG_SWAGGER = "swagger";

    public static final String YN_Y = "Y";
    public static final String YN_N = "N";

    /**
     * Same letters as YN_N and YN_Y, but the value itself includes the single quotes, so
     * "'N'".equals("N") is false and the two pairs are not interchangeable.
     */
    public static final String COLUMNDEFAULT_YN_N = "'N'";
    public static final String COLUMNDEFAULT_YN_Y = "'Y'";

    public static final String YES = "YES";
    public static final String NO = "NO";

    /**
     * READ_WRITE "A" is the resource type MenuBizService stores on every menu mapping it merges.
     */
    public static final String READ_WRITE = "A";
    public static final String READ = "R";
    public static final String WRITE = "W";
    /**
     * CRUD_R aliases READ, so both are "R" and a read check matches either constant.
     */
    public static final String CRUD_R = READ;
    public static final String CRUD_C = "C";
    public static final String CRUD_U = "U";
    public static final String CRUD_D = "D";
    public static final String CRUD_P = "P";
    public static final String CRUD_X = "X";

    public static final String APPS_ROOT_DIR = "/WEB-INF/apps";
    public static final String APPS_MENU_PATH = "app-menu.html";

    public static final String E = "E";
    public static final String X = "X";


    public static final String URL_PAGE = "page";
    public static final String URL_AJAX = "ajax";

    public static final String defaultUserId = "SYS";

    public static final String DMW_GATHERING_RECORD = "dmw_gathering_record";
    public static final String DMW_MAPPING = "dmw_mapping";

    public static final String MDM_HOLIDAY = "mdm_holiday";

    public static final String OEE_DOWNTIME_GROUP = "oee_downtime_group";
    public static final String OEE_DOWNTIME = "oee_downtime";

    /**
     * CodeBizService passes SYS_CODE_SLAVE to MemoryManager.getGroupList together with a master
     * code to fetch one code group.
     */
    public static final String SYS_CODE_MASTER = "sys_code_master";
    public static final String SYS_CODE_SLAVE = "sys_code_slave";
    public static final String SYS_MENU = "sys_menu";
    public static final String SYS_RESOURCE = "sys_resource";
    public static final String SYS_RESOURCE_GROUP = "sys_resource_group";
    public static final String SYS_MENU_RESOURCE_GROUP_MAPPING = "sys_menu_resource_group_mapping";
    public static final String SYS_UNIT = "sys_unit";
    public static final String SYS_UNIT_TYPE = "sys_unit_type";
    public static final String SYS_USER = "sys_user";
    public static final String SYS_USER_ROLE_MAPPING = "sys_user_role_mapping";
    public static final String SYS_USER_ROLE = "sys_user_role";
    public static final String SYS_USER_ROLE_MENU_MAPPING = "sys_user_role_menu_mapping";

    public static final String SYS_VARIABLE = "sys_variable";

    public static final String MDM_MACHINE = "mdm_machine";

    /**
     * All of these end in "mpage"; the letters before it select the layout, and the default has
     * none.
     */
    public static final String VIEW_MENU_LOCATION_LEFT = "lmpage";
    public static final String VIEW_MENU_LOCATION_LEFT_HIDDEN = "lhmpage";
    public static final String VIEW_MENU_LOCATION_RIGHT = "rmpage";
    public static final String VIEW_MENU_LOCATION_TOP = "tmpage";
    public static final String VIEW_MENU_LOCATION_DEFAULT = "mpage";
    public static final String VIEW_MENU_LOCATION_LEFT_TREE = "ltmpage";
    public static final String VIEW_MENU_LOCATION_LEFT_ONLY = "lompage";

    public static final String VIEW_MENU_MOBILE = "mobile";
    public static final String VIEW_MENU_PC = "pc";

    public static final int diMaxSize = 4;

    /**
     * A request that carries AJAX_HEADER with the value AJAX is the usual browser sign of an AJAX
     * call rather than a page load.
     */
    public static final String AJAX = "XMLHttpRequest";
    public static final String AJAX_HEADER = "X-Requested-With";

    public static final int MOBILE_PAGESPERONCE = 5;
    public static final int PC_PAGESPERONCE = 20;

    public static final String ALL = "ALL";
    public static final String ORDER_BIG = "BIG";
    public static final String ORDER_LITTLE = "LITTLE";

    /**
     * Radix arguments for parsing or formatting: Integer.parseInt("ff", HEX_RADIX) and
     * Integer.parseInt("255", DECIMAL_RADIX) both give 255.
     */
    public static final int HEX_RADIX = 16;
    public static final int DECIMAL_RADIX = 10;

    public static final String CONVERT_TYPE_DECODE = "decode";
    public static final String CONVERT_TYPE_ENCODE = "encode";

    /**
     * Midnight in HH:mm:ss form.
     */
    public static final String DEFAULT_TIME = "00:00:00";

    public static final String HMI_AGENT = "hmi-agent";
    public static final String HMI_DEVICEID = "hmi-device-id";
    public static final String HMI_SERIAL = "hmi-serial";

}
