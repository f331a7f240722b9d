-- Sample state of the clustered ASM instance +ASM: two clients, two disk groups.
create table v$parameter (name text, value text);
insert into v$parameter values ('cluster_database', 'TRUE'), ('instance_type', 'asm');
create table v$asm_client (instance_name text);
insert into v$asm_client values ('orcl1'), ('orcl2');
create table v$asm_diskgroup (name text, total_mb integer, free_mb integer, type text);
insert into v$asm_diskgroup values ('DATA', 20480, 15360, 'NORMAL'), ('FRA', 10240, 9000, 'EXTERN');
