#!/usr/bin/env bash
# What Maven can't do for an Android app: resolve the AndroidX closure (Ivy), put the AARs'
# classes on the class path (target/classes) and build the resources with aapt. Then mvn test.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/classes/META-INF/services; mkdir -p $T/classes/META-INF/services $T/gen $T/aar
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=$T
java -jar $T/ivy-2.5.3.jar -ivy ivy.xml -retrieve "$T/lib/[organisation]-[artifact]-[revision].[ext]" >$T/ivy.log
S= P=
for f in $T/lib/*; do
  d=$T/aar/${f##*/} j=$f
  if [ "${f##*.}" = aar ]; then
    unzip -qo $f -d $d; j=$d/classes.jar
    [ -d $d/res ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
  [ -f $j ] || continue
  rm -rf $T/s; unzip -qqo $j -d $T/classes -x 'META-INF/services/*'
  unzip -qo $j 'META-INF/services/*' -d $T/s 2>/dev/null &&
    for s in $T/s/META-INF/services/*; do cat $s >>$T/classes/META-INF/services/${s##*/}; done
done
# Lines that Debian's aapt (v1) rejects: attributes and colours of newer APIs, aapt2's <id> tag.
find $T/aar -path '*/res/*.xml' | xargs sed -i -e '/android:lStar\|@android:color\/system_/d' -e 's/<id /<item type="id" /'
aapt p -m -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S --extra-packages ${P#:} -J $T/gen -F $T/res.apk
javac -nowarn -d $T/classes $(find $T/gen -name R.java ! -path '*/recipevault/*')
mvn -B test "$@"
