-- Tables of the tests' entities, run by H2 after example-schema.sql at each connection.
create table if not exists t_person (id varchar(32) primary key, name varchar(100), age int,
    salary decimal(12, 2), pid varchar(32));
create table if not exists t_annotated (id varchar(32) primary key, name varchar(100), createTime timestamp,
    creator varchar(32), lastUpdateTime timestamp, lastUpdator varchar(32));
create table if not exists t_audited (id varchar(32) primary key, name varchar(100));
create table if not exists t_plain (id varchar(32) primary key, name varchar(100));
