#!/usr/bin/env bash
set -e
cd "$(dirname "$0")/../.."
mvn -q package dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target
java -Dgreenmail.setup.test.all -Dgreenmail.users=alice:secret -jar target/greenmail-*.jar > /dev/null &
trap "kill $!" EXIT
echo first > target/a
printf '\xff\xd8\xff' > target/b
for i in {1..30}; do
    curl -s smtp://localhost:3025 --mail-from bob --mail-rcpt alice -F =@target/a -F =@target/b && break || sleep 1
done
start() {
    mvn -q exec:java -Dmail.url=imap://localhost:3143 -Dexec.args="alice $1" 2>&1
}
start secret > target/out
grep -q first target/out
grep -qa $'\xff\xd8\xff' target/out
start secret | grep -q Files:0
start wrong | grep -qz "Authentication.*Status: 1 ERROR"
