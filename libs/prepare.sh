#!/usr/bin/env bash
# Unzips the fetched AARs and jars into this module's classes, makes their resources readable by
# Debian's aapt 29 (API 29 framework), links them with the app's resources into target/res.ap_,
# writes every R class into target/gen and points Robolectric at the result.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$here"); t=$here/target
rm -rf "$t/aar" "$t/gen"; mkdir -p "$t/aar" "$t/gen" "$t/classes/com/android/tools" "$t/test-libs"
pkgs=com.welrovan.os14:com.welrovan.theme
res=()
for f in "$t"/fetched/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.jar) unzip -qo "$f" -d "$t/classes" ;;
    *.aar)
      d=$t/aar/$n; unzip -qo "$f" -d "$d"
      if [[ $n == monitor-* ]]; then cp "$d/classes.jar" "$t/test-libs/monitor.jar"; continue; fi
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
      done
      [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g;
        s/<attr name="android:lStar"\s*\/>//g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      res+=(-S "$d/res")
      pkgs+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)" ;;
  esac
done
rm -f "$t"/classes/META-INF/*.SF "$t"/classes/META-INF/*.RSA "$t"/classes/META-INF/MANIFEST.MF
# The app's assets (fonts) go into the resource package too.
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
aapt package -m -f --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J "$t/gen" -F "$t/res.ap_"
# androidx.core reads android:lStar, which API 29 lacks: give it the index of the app attribute.
find "$t/gen" -name R.java -exec perl -pi -e \
  's/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1 public static final int ColorStateListItem_android_lStar=$2;/' {} +
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/res.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.welrovan.os14.launcher
PROPS
