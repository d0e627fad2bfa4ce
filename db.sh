#!/usr/bin/env bash
# Starts a throwaway MariaDB at 127.0.0.1:3306 with the database, user and table that
# src/main/resources/db.properties names, runs the given command, stops the server and
# exits with the command's status. Usage: ./db.sh mvn -B test
set -u
cd "$(dirname "$0")"
PATH=$PATH:/usr/sbin
prop() { sed -n "s/^$1=//p" src/main/resources/db.properties; }
user=$(prop username) pass=$(prop password)
db=$(prop url | sed 's#^[^/]*//[^/]*/\([^?]*\).*#\1#')
dir=$(mktemp -d)
trap '[ -f "$dir/pid" ] && kill "$(cat "$dir/pid")" && while [ -f "$dir/pid" ]; do sleep 0.2; done; rm -rf "$dir"' EXIT
mariadb-install-db --no-defaults --datadir="$dir/data" --user="$(id -un)" \
    --auth-root-authentication-method=normal > "$dir/install.log" 2>&1 || { cat "$dir/install.log"; exit 1; }
mariadbd --no-defaults --datadir="$dir/data" --user="$(id -un)" --bind-address=127.0.0.1 --port=3306 --skip-name-resolve \
    --socket="$dir/sock" --pid-file="$dir/pid" > "$dir/server.log" 2>&1 &
for _ in $(seq 60); do mariadb-admin --socket="$dir/sock" -uroot ping > /dev/null 2>&1 && break; sleep 0.5; done
mariadb --socket="$dir/sock" -uroot -e "CREATE DATABASE $db; CREATE USER '$user'@'%' IDENTIFIED BY '$pass';
    GRANT ALL ON $db.* TO '$user'@'%';" && mariadb --socket="$dir/sock" -uroot "$db" < src/main/resources/quartz_task.sql \
    || { cat "$dir/server.log"; exit 1; }
"$@"
