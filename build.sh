#!/bin/bash
# Builds the app with npm, Maven, aapt2 and javac, then runs its test under Robolectric.
set -e
npm ci
mvn -q dependency:copy-dependencies
C=node_modules/@capacitor/android/capacitor/src/main T=target D=target/dependency P=
for a in $D/*.aar; do
  n=${a%.aar}
  unzip -qo $a -d $n
  cp $n/classes.jar $n.jar
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $n.zip
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o $D/capacitor.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/ class /{t=$5} /0x/{n=$4; if(t=="style")gsub("_",".",n); print "xyz.lordaza.app:"t"/"n" = "substr($6,1,10)}' \
  src/main/java/xyz/lordaza/app/R.java > $T/ids
aapt2 link -o $T/app.apk -I $D/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets \
  $D/*.zip -R $T/app.zip --auto-add-overlay --java $T/gen --custom-package com.getcapacitor.android \
  --extra-packages ${P#:} --stable-ids $T/ids
javac -nowarn -d $T/classes -cp "$D/*" $(find src/main/java $C/java $T/gen src/test/java -name '*.java')
java -Drobolectric.conscryptMode=OFF -cp "$T/classes:src/test/resources:$D/*" org.junit.runner.JUnitCore xyz.lordaza.app.MainActivityTest
