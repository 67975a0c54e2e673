set -e
which aapt || { apt-get update; apt-get install -y aapt; }
npm ci
mvn dependency:copy-dependencies
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
for f in dependency/*.aar; do
  python3 -m zipfile -e $f a/$f
  python3 -m zipfile -e a/$f/classes.jar classes
done
sed -i 's/<id /<item type="id" /' $(grep -rl "<id " a)
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml $(printf " -S %s" ../src/main/res $C/res a/*/*/res) \
  -A ../src/main/assets -A $C/assets -I dependency/android-all-*.jar -F r.apk -J a --custom-package com.getcapacitor.android \
  --extra-packages $(sed -En 's/.*package="([^"]+).*/\1/p' a/*/*/AndroidManifest.xml | paste -sd:)
javac -d classes -cp "classes:dependency/*" $(find a $C/java -name *.java)
cd ..
mvn test "$@"
