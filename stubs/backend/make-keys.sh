#!/bin/sh
# Stand-in travel backend for the tests and the start command (not the real service): makes its
# TLS key store (standin-server.p12, self-signed server key) and the trust store that holds only
# that certificate (standin-trust.p12). Password of both: standin. Run from stubs/backend.
set -e
cd "$(dirname "$0")"
rm -f standin-server.p12 standin-trust.p12 standin.crt
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=ws.dalrador.test, OU=Stand-in backend for tests, O=dalrador.test" \
    -ext "SAN=DNS:dalrador.test,DNS:*.dalrador.test,DNS:ws.dalrador.test,DNS:ws.sa.dalrador.test,DNS:ws.tr.dalrador.test,DNS:ws.uk.dalrador.test" \
    -keystore standin-server.p12 -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -rfc -alias standin -keystore standin-server.p12 -storetype PKCS12 \
    -storepass standin -file standin.crt
keytool -importcert -noprompt -alias standin -file standin.crt \
    -keystore standin-trust.p12 -storetype PKCS12 -storepass standin
rm -f standin.crt
