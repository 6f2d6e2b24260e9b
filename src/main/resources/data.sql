-- Seed rows; each statement adds only the rows that are missing, so a restart keeps edited data.
MERGE INTO sys_code_master t USING (VALUES
    ('kpi', 'KPI'), ('oee', 'OEE KPI'), ('alarm_type', '알람유형'), ('oee_status', '설비상태'), ('department', '부서'), ('position', '직위'),
    ('menu_group_cd', '메뉴그룹'), ('guide_group_cd', '가이드그룹'), ('interface_command', '인터페이스 명령')
) s(master_cd, master_name) ON t.master_cd = s.master_cd
WHEN NOT MATCHED THEN INSERT (master_cd, master_name, del_yn, reg_id, reg_dt) VALUES (s.master_cd, s.master_name, 'N', 'SYS', '2024-01-01 00:00:00');

MERGE INTO sys_code_slave t USING (VALUES
    ('kpi', 'oee', '설비종합효율', 1, NULL),
    ('oee', 'availability', '시간가동율', 1, NULL), ('oee', 'performance', '성능가동율', 2, NULL), ('oee', 'quality', '양품율', 3, NULL),
    ('alarm_type', 'machine', '설비', 1, 'mdm_machine'),
    ('oee_status', 'OFF', '꺼짐', 10, '#9e9e9e'), ('oee_status', 'AUTO', '가동', 20, '#4caf50'), ('oee_status', 'ALARM', '알람', 30, '#f44336'),
    ('oee_status', 'IDLE', '지연', 40, '#ffeb3b'), ('oee_status', 'SETUP', '설정', 50, '#2196f3'), ('oee_status', 'DISCONNECT', 'DISCONNECT', 60, '#000000'),
    ('oee_status', 'DISCONNECT_DI', 'DISCONNECT_DI', 70, '#000000'), ('oee_status', 'DISCONNECT_DGS', 'DISCONNECT_DGS', 80, '#000000'),
    ('department', 'D01', '생산팀', 1, NULL), ('position', 'P01', '사원', 1, NULL),
    ('menu_group_cd', 'MENU', '메뉴', 1, NULL), ('menu_group_cd', 'CONFIG', '환경설정', 2, NULL),
    ('guide_group_cd', 'common', '공통', 1, NULL),
    ('interface_command', 'ILC', '설비 수집', 1, NULL)
) s(master_cd, slave_cd, slave_name, code_sort, code_prop) ON t.master_cd = s.master_cd AND t.slave_cd = s.slave_cd
WHEN NOT MATCHED THEN INSERT (master_cd, slave_cd, slave_name, code_sort, code_prop, del_yn, reg_id, reg_dt)
    VALUES (s.master_cd, s.slave_cd, s.slave_name, s.code_sort, s.code_prop, 'N', 'SYS', '2024-01-01 00:00:00');

MERGE INTO sys_variable t USING (VALUES
    ('day_time', 'start_hm', '08:00:00', '업무 시작 시각'), ('day_time', 'end_hm', '08:00:00', '업무 종료 시각'),
    ('user_activity_history', 'login', 'Y', '로그인 이력'), ('user_activity_history', 'url_access', 'Y', 'URL 접근 이력'),
    ('user_activity_history', 'only_page', 'Y', '페이지만 이력'),
    ('dmw_gathering_record', 'dmw_delete_previous_day', '3', '수집 이력 보관일'), ('dmw_gathering_record', 'delete_count', '100', '수집 이력 삭제 건수')
) s(variable_group_cd, variable_cd, variable_value, variable_desc) ON t.variable_group_cd = s.variable_group_cd AND t.variable_cd = s.variable_cd
WHEN NOT MATCHED THEN INSERT (variable_group_cd, variable_cd, variable_value, variable_desc, del_yn, reg_id, reg_dt)
    VALUES (s.variable_group_cd, s.variable_cd, s.variable_value, s.variable_desc, 'N', 'SYS', TIMESTAMP '2024-01-01 00:00:00');

MERGE INTO sys_menu t USING (VALUES
    ('M10', NULL, '시스템관리', 1, '', 'MENU'), ('M11', 'M10', '사용자관리', 1, '/sys/user/list', 'MENU'), ('M12', 'M10', '코드관리', 2, '/sys/code/list', 'MENU'),
    ('M20', NULL, '기준정보', 2, '', 'MENU'), ('M21', 'M20', '휴일관리', 1, '/mdm/holiday/list', 'MENU')
) s(menu_id, p_menu_id, menu_name, menu_sort, menu_url, menu_group_cd) ON t.menu_id = s.menu_id
WHEN NOT MATCHED THEN INSERT (menu_id, p_menu_id, menu_name, menu_sort, menu_url, menu_group_cd, menu_site_code, menu_dialog_yn)
    VALUES (s.menu_id, s.p_menu_id, s.menu_name, s.menu_sort, s.menu_url, s.menu_group_cd, 'SFP', 'N');

-- login: sfpadmin / sfp1234!
MERGE INTO sys_user t USING (VALUES
    ('sfpadmin', '$2a$10$CrwvRGt6i/iVrTSFoot91e4dpYmnsMdIdO20hwXYRBLIU7YPoYa1W', '관리자', 'Y', 'D01', 'P01')
) s(user_id, user_pw, user_name, admin_yn, depart, position) ON t.user_id = s.user_id
WHEN NOT MATCHED THEN INSERT (user_id, user_pw, user_name, admin_yn, depart, position, del_yn, reg_id, reg_dt)
    VALUES (s.user_id, s.user_pw, s.user_name, s.admin_yn, s.depart, s.position, 'N', 'SYS', '2024-01-01 00:00:00');

MERGE INTO sys_user_role t USING (VALUES ('ADMIN', '관리자')) s(role_id, role_name) ON t.role_id = s.role_id
WHEN NOT MATCHED THEN INSERT (role_id, role_name, del_yn, reg_id, reg_dt) VALUES (s.role_id, s.role_name, 'N', 'SYS', '2024-01-01 00:00:00');

MERGE INTO sys_user_role_mapping t USING (VALUES ('sfpadmin', 'ADMIN')) s(user_id, role_id) ON t.user_id = s.user_id AND t.role_id = s.role_id
WHEN NOT MATCHED THEN INSERT (user_id, role_id) VALUES (s.user_id, s.role_id);

MERGE INTO mdm_machine t USING (VALUES ('MC01', '사출기 1호'), ('MC02', '사출기 2호')) s(mc_id, mc_name) ON t.mc_id = s.mc_id
WHEN NOT MATCHED THEN INSERT (mc_id, mc_name, del_yn) VALUES (s.mc_id, s.mc_name, 'N');

-- OPC UA nodes of the conveyor (no /apps screen edits this table); stubs/stubs/OpcUaNodeServer.java serves them
MERGE INTO dmw_convert_property_opcua t USING (VALUES
    ('DCPO0001', 'speed', 2, 'conveyor.speed', 'String', 'Value', 'conveyor'), ('DCPO0002', 'running', 2, 'conveyor.running', 'String', 'Value', 'conveyor')
) s(convert_property_seq, property_id, namespace_index, identifier, identifier_type, attributes, system_device_type) ON t.convert_property_seq = s.convert_property_seq
WHEN NOT MATCHED THEN INSERT (convert_property_seq, property_id, namespace_index, identifier, identifier_type, attributes, system_device_type, reg_id, reg_dt)
    VALUES (s.convert_property_seq, s.property_id, s.namespace_index, s.identifier, s.identifier_type, s.attributes, s.system_device_type, 'SYS', '2024-01-01 00:00:00');
