#!/usr/bin/env bash
# Creates the database `mall` (or the one named as the first argument) anew on the local MariaDB
# (root, empty password) and loads every schema script: the starters' tables, then the mall library's.
set -euo pipefail
cd "$(dirname "$0")/.."
db=${1:-mall}
mariadb -uroot -h 127.0.0.1 -e "DROP DATABASE IF EXISTS \`$db\`; CREATE DATABASE \`$db\` DEFAULT CHARACTER SET utf8mb4"
for f in 012_wechat/src/main/resources/db/starter-schema.sql 010_fastboot/src/main/resources/db/schema.sql; do
    if [ -f "$f" ]; then mariadb -uroot -h 127.0.0.1 "$db" < "$f"; fi
done
