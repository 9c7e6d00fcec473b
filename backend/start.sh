#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL, then Parse Server on
# http://127.0.0.1:1337/parse with the app's application id (res/values/settings.xml).
# Installs what is missing and is harmless to run twice. Log: backend/parse-server.log.
set -euo pipefail
cd "$(dirname "$0")"

APP_ID=shalommedia
MASTER_KEY=${PARSE_MASTER_KEY:-shalommedia-master}
DB_URI=postgres://shalommedia:shalommedia@127.0.0.1:5432/shalommedia
SERVER_URL=http://127.0.0.1:1337/parse

if curl -sf "$SERVER_URL/health" >/dev/null 2>&1; then
    echo "Parse Server already answers at $SERVER_URL"
    exit 0
fi

if ! command -v pg_ctlcluster >/dev/null 2>&1; then
    apt-get update && apt-get install -y postgresql
fi
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

PG_VERSION=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$PG_VERSION main" || pg_createcluster "$PG_VERSION" main
pg_ctlcluster "$PG_VERSION" main start 2>/dev/null || true
for i in $(seq 1 30); do
    pg_isready -q -h 127.0.0.1 && break
    sleep 1
done

psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\""; }
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname = 'shalommedia'")" = 1 ] ||
    psql_admin "CREATE ROLE shalommedia LOGIN PASSWORD 'shalommedia'"
[ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname = 'shalommedia'")" = 1 ] ||
    psql_admin "CREATE DATABASE shalommedia OWNER shalommedia"

nohup node_modules/.bin/parse-server --appId "$APP_ID" --masterKey "$MASTER_KEY" \
    --databaseURI "$DB_URI" --serverURL "$SERVER_URL" --port 1337 \
    --allowClientClassCreation true > parse-server.log 2>&1 < /dev/null &

for i in $(seq 1 60); do
    if curl -sf "$SERVER_URL/health" >/dev/null 2>&1; then
        echo "Parse Server answers at $SERVER_URL"
        exit 0
    fi
    sleep 1
done
echo "Parse Server did not start; see backend/parse-server.log" >&2
tail -n 30 parse-server.log >&2
exit 1
