set heading off
set feedback off
select instance_name from v$asm_client;
exit
