-- 测试数据：用户密码均为 secret
INSERT INTO FS_YW_SYSTEM_INFO (I_SYSTEMID, C_SYSBH, C_SYSNAME, C_SYSURL) VALUES (1, 'SAFE', '权限中心', 'http://localhost:8080'), (2, 'OA', '办公系统', 'http://oa');
INSERT INTO FS_YW_BASE_ORG (I_ORGID, C_ORGNAME) VALUES (1, '信息中心');
INSERT INTO FS_YW_BASE_USER (I_USERID, C_USERNAME, C_PWD, C_USEREALNAME, I_ORGID) VALUES (1, 'zhang', '5ebe2294ecd0e0f08eab7690d2a6ee69', '张三', 1),
	(2, 'li', '5ebe2294ecd0e0f08eab7690d2a6ee69', '李四', 1), (3, 'wang', '5ebe2294ecd0e0f08eab7690d2a6ee69', '王五', 1), (4, 'zhao', '5ebe2294ecd0e0f08eab7690d2a6ee69', '赵六', 1), (5, 'sun', '5ebe2294ecd0e0f08eab7690d2a6ee69', '孙七', 1),
	(6, 'qian', '5ebe2294ecd0e0f08eab7690d2a6ee69', '钱八', 1), (7, 'zhou', '5ebe2294ecd0e0f08eab7690d2a6ee69', '周九', 1);
INSERT INTO FS_YW_SYSTEM_ROLE (I_ROLEID, C_ROLENAME, I_SYSTEMID, C_ROLECODE) VALUES (1, '管理员', 1, 'admin'), (2, '匿名用户', 1, 'anonymous');
INSERT INTO FS_YW_USER_ROLE (I_USERID, I_ROLEID) VALUES (1, 1);
INSERT INTO FS_YW_SYSTEM_FUNCTION (I_FUNCTIONID, C_FUNCTIONBH, C_FUNCTIONNAME, I_SYSTEMID, C_FUNCTIONURL) VALUES
	(1, 'F_ROLE', '角色', 1, '/role/*.do'), (2, 'F_ZD', '字典', 1, '/scope/findzd.do, /scope/findTableFileds.do'), (3, 'F_MAIN', '首页', 1, '/main.do');
INSERT INTO FS_YW_SYSTEM_GISLAYERS (I_LAYERID, C_LAYERNBS, C_LAYERNAME, I_SYSTEMID) VALUES (1, 'road', '道路', 1);
INSERT INTO FS_YW_SYSTEM_ZQ (I_XZQID, C_XZQMC, C_XZQBM, I_SYSTEMID) VALUES (1, '东城区', '110101', 1);
INSERT INTO FS_YW_SYSTEM_DATA_FILED (I_DATAID, C_DATANAME, C_DATAURL, C_DATADES, I_DID, I_SYSID) VALUES (1, '道路条件', 'LEVEL > 1', 'road', 1, 1);
-- I_TABLEDNAME：0 功能，2 图层，3 政区，4 图层查询条件
INSERT INTO FS_YW_ROLE_QX (I_ROLEID, I_TABLEDNAME, I_TABLEID, I_TYPE) VALUES (1, 0, 1, 0), (1, 0, 2, 0), (2, 0, 3, 0), (1, 2, 1, 0), (1, 3, 1, 0), (1, 4, 1, 0);
INSERT INTO FS_YW_ROLE_SQL (I_ROLEID, C_TABLENAME, C_SQL) VALUES (1, 'FS_YW_SYSTEM_INFO', 'I_SYSTEMID = 1');
