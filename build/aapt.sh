#!/bin/sh
# Unpacks the AARs into target/classes and packs all resources with aapt (see shared BUILD.md).
set -e
T=target; C=$T/classes; U=$T/aar-x; R=$T/aapt-r
rm -rf $U $R; mkdir -p $U $C $R
S="-S src/main/res"; [ -d stubs/res ] && S="$S -S stubs/res"
P=com.bytedance.sdk.djx.djxsdk_lite
for a in $T/aar/*.aar; do
  d=$U/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $C; done
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  find $d/res -path '*/values*' -name '*.xml' | xargs -r sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' \
    -e 's/<dimen name="\([^"]*\)">\([^<]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g'
  find $d/res -name '*.xml' ! -path '*/values*' | xargs -r sed -i 's/"@id\//"@+id\//g'
done
A=; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $S $A --extra-packages $P -J $R -F $T/resources.ap_
rm $R/com/telsatia/R.java
javac -nowarn -d $C $(find $R -name '*.java')
