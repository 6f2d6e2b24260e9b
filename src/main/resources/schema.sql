-- H2 (MODE=MSSQLServer) stands in for SQL Server. Dates handled by MyBatis are 'yyyy-MM-dd HH:mm:ss' text.

-- system
CREATE TABLE IF NOT EXISTS sys_code_master (
    master_cd VARCHAR(50) PRIMARY KEY, master_name VARCHAR(200), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS sys_code_slave (
    master_cd VARCHAR(50), slave_cd VARCHAR(50), slave_name VARCHAR(200), code_sort INT, code_prop VARCHAR(200), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19), PRIMARY KEY (master_cd, slave_cd));
CREATE TABLE IF NOT EXISTS sys_menu (
    menu_id VARCHAR(50) PRIMARY KEY, p_menu_id VARCHAR(50), menu_name VARCHAR(200), menu_sort INT, menu_url VARCHAR(500), menu_group_cd VARCHAR(50),
    menu_img_path VARCHAR(500), menu_site_code VARCHAR(50), menu_applied_device VARCHAR(20), menu_dialog_yn CHAR(1) DEFAULT 'N');
CREATE TABLE IF NOT EXISTS sys_resource_group (
    resource_group_id VARCHAR(200) PRIMARY KEY, resource_group_name VARCHAR(200));
CREATE TABLE IF NOT EXISTS sys_resource (
    resource_id VARCHAR(50), resource_url VARCHAR(500) PRIMARY KEY, resource_type CHAR(1), page_type VARCHAR(10), resource_group_id VARCHAR(200));
CREATE TABLE IF NOT EXISTS sys_menu_resource_group_mapping (
    resource_group_id VARCHAR(200), menu_id VARCHAR(50), resource_type CHAR(1), PRIMARY KEY (menu_id, resource_group_id));
CREATE TABLE IF NOT EXISTS sys_user (
    user_id VARCHAR(50) PRIMARY KEY, user_pw VARCHAR(100), user_name VARCHAR(200), admin_yn CHAR(1) DEFAULT 'N', depart VARCHAR(50), position VARCHAR(50),
    cell_phone VARCHAR(50), employee_num VARCHAR(50), email VARCHAR(200), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS sys_user_role (
    role_id VARCHAR(50) PRIMARY KEY, role_name VARCHAR(200), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS sys_user_role_mapping (
    user_id VARCHAR(50), role_id VARCHAR(50), PRIMARY KEY (user_id, role_id));
CREATE TABLE IF NOT EXISTS sys_user_role_menu_mapping (
    role_id VARCHAR(50), menu_id VARCHAR(50), PRIMARY KEY (role_id, menu_id));
CREATE TABLE IF NOT EXISTS sys_bookmark (
    bookmark_url VARCHAR(500), user_id VARCHAR(50), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19), PRIMARY KEY (user_id, bookmark_url));
CREATE TABLE IF NOT EXISTS sys_user_login_history (
    user_login_seq VARCHAR(50) PRIMARY KEY, user_login_id VARCHAR(50), user_login_ip VARCHAR(50), user_login_success_yn CHAR(1), reg_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS sys_user_url_access_history (
    user_url_access_seq VARCHAR(50) PRIMARY KEY, user_url_access_id VARCHAR(50), user_url_access_ip VARCHAR(50), user_url_access_address VARCHAR(500),
    user_url_access_success_yn CHAR(1), reg_dt VARCHAR(19));
-- JPA entity Variable
CREATE TABLE IF NOT EXISTS sys_variable (
    variable_id BIGINT IDENTITY PRIMARY KEY, variable_group_cd VARCHAR(50), variable_cd VARCHAR(50), variable_value VARCHAR(500), variable_desc VARCHAR(500),
    del_yn VARCHAR(1) DEFAULT 'N', reg_id VARCHAR(50) NOT NULL, reg_dt TIMESTAMP NOT NULL, mod_id VARCHAR(50), mod_dt TIMESTAMP);

-- master data
CREATE TABLE IF NOT EXISTS mdm_machine (
    mc_id VARCHAR(50) PRIMARY KEY, mc_name VARCHAR(200), del_yn CHAR(1) DEFAULT 'N');
CREATE TABLE IF NOT EXISTS mdm_holiday (
    holiday_ymd VARCHAR(50) PRIMARY KEY, holiday_name VARCHAR(200), holiday_desc VARCHAR(500), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS mdm_kpi_range (
    kpi_id VARCHAR(50) PRIMARY KEY, kpi_master_cd VARCHAR(50), kpi_slave_cd VARCHAR(50), kpi_sort INT,
    kpi_range_from DOUBLE, kpi_range_to DOUBLE, kpi_color VARCHAR(50));
CREATE TABLE IF NOT EXISTS mdm_kpi_range_mc (
    kpi_id VARCHAR(50) PRIMARY KEY, mc_id VARCHAR(50), kpi_master_cd VARCHAR(50), kpi_slave_cd VARCHAR(50), kpi_sort INT,
    kpi_range_from DOUBLE, kpi_range_to DOUBLE, kpi_color VARCHAR(50));

-- OEE
CREATE TABLE IF NOT EXISTS oee_downtime_group (
    downtime_group_id VARCHAR(50) PRIMARY KEY, downtime_group_name VARCHAR(200), downtime_group_sort INT, plan_stop_yn CHAR(1) DEFAULT 'N', del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS oee_downtime (
    downtime_id VARCHAR(50) PRIMARY KEY, downtime_name VARCHAR(200), downtime_sort INT, downtime_desc VARCHAR(500), downtime_group_id VARCHAR(50), del_yn CHAR(1) DEFAULT 'N',
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS oee_drive_record (
    oee_seq VARCHAR(50) PRIMARY KEY, mc_id VARCHAR(50), oee_ymd VARCHAR(10), oee_s_date VARCHAR(19), oee_e_date VARCHAR(19), oee_status VARCHAR(50), oee_sec INT,
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS oee_downtime_cause (
    oee_seq VARCHAR(50), downtime_id VARCHAR(50), mc_id VARCHAR(50), oee_status VARCHAR(50), oee_sec INT, oee_s_date VARCHAR(19), oee_e_date VARCHAR(19),
    oee_ymd VARCHAR(10), user_id VARCHAR(50), reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19), PRIMARY KEY (oee_seq, downtime_id));
CREATE TABLE IF NOT EXISTS oee_summary_daily (
    mc_id VARCHAR(50), oee_ymd VARCHAR(10), oee_week VARCHAR(10),
    availability_numerator DOUBLE, availability_denominator DOUBLE, performance_numerator DOUBLE, performance_denominator DOUBLE,
    quality_numerator DOUBLE, quality_denominator DOUBLE,
    auto_second INT, idle_second INT, alarm_second INT, setup_second INT, off_second INT, disconnect_second INT, planned_shutdown_second INT, total_second INT,
    auto_count INT, idle_count INT, alarm_count INT, setup_count INT, off_count INT, disconnect_count INT, planned_shutdown_count INT, total_count INT,
    all_data VARCHAR, reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19), PRIMARY KEY (mc_id, oee_ymd));

-- developer guide
CREATE TABLE IF NOT EXISTS dev_guide (
    guide_group_cd VARCHAR(50), guide_cd VARCHAR(50), function_cd VARCHAR(200), function_explain VARCHAR, function_example VARCHAR,
    PRIMARY KEY (guide_group_cd, guide_cd));

-- device middleware
CREATE TABLE IF NOT EXISTS dmw_system (
    system_id VARCHAR(50) PRIMARY KEY, system_type VARCHAR(50), system_ip VARCHAR(100), system_port VARCHAR(100), context VARCHAR(200), gathering_cycle INT,
    run_yn CHAR(1) DEFAULT 'N', driver VARCHAR(200), connect_yn CHAR(1) DEFAULT 'N', last_connect_dt VARCHAR(19), start_address INT, read_size INT, baudrate INT,
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS dmw_system_device (
    system_id VARCHAR(50), system_device_id VARCHAR(50), system_device_type VARCHAR(50), system_device_protocol VARCHAR(50), context_id VARCHAR(50), slave_id VARCHAR(50),
    device_ip VARCHAR(100), device_port VARCHAR(100), device_url VARCHAR(500), connect_yn CHAR(1) DEFAULT 'N', device_desc VARCHAR(500),
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19), PRIMARY KEY (system_id, system_device_id));
CREATE TABLE IF NOT EXISTS dmw_convert_property (
    convert_property_seq VARCHAR(50) PRIMARY KEY, system_id VARCHAR(50), system_device_type VARCHAR(50), convert_type VARCHAR(20), property_id VARCHAR(100),
    property_type VARCHAR(50), property_format VARCHAR(20), read_write_type VARCHAR(10), system_device_protocol VARCHAR(50), start_addr VARCHAR(20), addr_count INT,
    word_order VARCHAR(10), byte_order VARCHAR(10), operator VARCHAR(100),
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS dmw_convert_property_opcua (
    convert_property_seq VARCHAR(50) PRIMARY KEY, property_id VARCHAR(100), namespace_index INT, identifier VARCHAR(200), identifier_type VARCHAR(20),
    attributes VARCHAR(100), system_id VARCHAR(50), system_device_type VARCHAR(50),
    reg_id VARCHAR(50), reg_dt VARCHAR(19), mod_id VARCHAR(50), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS dmw_mapping (
    mapping_seq VARCHAR(50) PRIMARY KEY, device_id VARCHAR(50), device_type VARCHAR(50), system_id VARCHAR(50), system_device_id VARCHAR(50),
    system_device_type VARCHAR(50), system_device_virtual_id VARCHAR(50));
CREATE TABLE IF NOT EXISTS dmw_gathering_record (
    gathering_seq VARCHAR(50) PRIMARY KEY, system_device_id VARCHAR(50), system_device_type VARCHAR(50), system_id VARCHAR(50), system_device_protocol VARCHAR(50),
    ip_address VARCHAR(100), ip_port VARCHAR(100), role_in_type VARCHAR(50), display_name VARCHAR(200), row_properties VARCHAR, properties VARCHAR,
    mc_id VARCHAR(50), read_dt VARCHAR(19), read_yn CHAR(1) DEFAULT 'N', connect_yn CHAR(1), reg_dt VARCHAR(19), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS dmw_gathering_record_backup (
    gathering_seq VARCHAR(50) PRIMARY KEY, system_device_id VARCHAR(50), system_device_type VARCHAR(50), system_id VARCHAR(50), system_device_protocol VARCHAR(50),
    ip_address VARCHAR(100), ip_port VARCHAR(100), role_in_type VARCHAR(50), display_name VARCHAR(200), row_properties VARCHAR, properties VARCHAR,
    mc_id VARCHAR(50), read_dt VARCHAR(19), read_yn CHAR(1), connect_yn CHAR(1), reg_dt VARCHAR(19), mod_dt VARCHAR(19));
CREATE TABLE IF NOT EXISTS dmw_interface_history (
    interface_seq VARCHAR(50) PRIMARY KEY, interface_command VARCHAR(50), request_id VARCHAR(100), request_data VARCHAR, response_id VARCHAR(100), response_data VARCHAR,
    system_id VARCHAR(50), job_id VARCHAR(100), attr VARCHAR(200), success_yn CHAR(1), system_type VARCHAR(50), reg_dt VARCHAR(19), mod_dt VARCHAR(19));
