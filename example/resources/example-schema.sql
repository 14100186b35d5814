-- Run by H2 at each connection (INIT in the URL): the example's tables, the audit table and the
-- tables its query joins. The type column is an int, as Oracle's NUMBER is read back as a whole number.
create table if not exists t_note (id varchar(32) primary key, text varchar(100), createTime timestamp, creator varchar(32));
create table if not exists t_sys_logaudit (id varchar(32) primary key, system_id varchar(32),
    module_id varchar(32), create_time timestamp, type int, content varchar(4000), operator varchar(32));
create table if not exists t_sys_resource (id varchar(32) primary key, name varchar(100));
create table if not exists t_sys_user (id varchar(32) primary key, user_name varchar(100));
create table if not exists t_sys_user_role_r_xtt (user_id varchar(32), role_id varchar(32));
create table if not exists t_sys_role_xtt (id varchar(32) primary key, type int);
merge into t_sys_user (id, user_name) key (id) values ('admin', 'Administrator');
