-- Sample state of the single ASM instance +ASM2: one client, one disk group.
create table v$parameter (name text, value text);
insert into v$parameter values ('cluster_database', 'FALSE'), ('instance_type', 'asm');
create table v$asm_client (instance_name text);
insert into v$asm_client values ('test');
create table v$asm_diskgroup (name text, total_mb integer, free_mb integer, type text);
insert into v$asm_diskgroup values ('DG1', 4096, 2048, 'HIGH');
