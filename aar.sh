#!/bin/bash
# Run by pom.xml with the AARs: fetches the npm packages, links all sources into target/src,
# unzips the AARs' classes and libammsdk.jar into target/classes, and makes R with aapt.
set -e
cd "$(dirname "$0")"
for p in react-native@0.66.5 react-native-bootsplash@4.1.5 react-native-wechat-lib@1.1.27 expo@44.0.6 expo-modules-core@0.6.5; do
  d=node_modules/${p%@*}
  [ -d $d ] && continue
  mkdir -p $d && tar xzf $(npm pack --silent $p) -C $d --strip-components=1 && rm *.tgz
done
rm -rf target/aar target/src && mkdir -p target/aar target/classes target/src
for d in src/main/java stubs node_modules/{react-native-bootsplash,react-native-wechat-lib,expo-modules-core,expo}/android/src/main/java; do
  cp -rs $PWD/$d/. target/src
done
res=() pk=()
for a in "$@" node_modules/react-native/android/com/facebook/react/react-native/0.66.5/react-native-0.66.5.aar; do
  x=target/aar/$(basename $a .aar)
  unzip -qo $a -d $x
  unzip -qo $x/classes.jar -d target/classes
  rm -rf $x/res/*-v31
  [ -d $x/res ] && res+=(-S $x/res)
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml))
done
unzip -qo node_modules/react-native-wechat-lib/android/libs/libammsdk.jar -d target/classes
aapt package -f -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S src/main/res \
  "${res[@]}" --auto-add-overlay --extra-packages $(IFS=:; echo "${pk[*]}") -m -J target/src -F target/app.apk
