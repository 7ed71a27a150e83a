create table customers (
	id number(10) primary key,
	name varchar2(100),
	address varchar2(200),
	contact number(10),
	email varchar2(100),
	type varchar2(20),
	username varchar2(50),
	password varchar2(50)
);
