set heading off
set feedback off
select value from v$parameter where name = 'cluster_database';
exit
