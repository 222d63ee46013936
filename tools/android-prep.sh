#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources):
#   bash tools/android-prep.sh ${project.basedir} ${project.build.directory} "${build.excludes}" ${resDir}
# Needs Debian's aapt, android-framework-res and unzip (installed by .ci/run).
set -euo pipefail
B=$1 T=$2 EXCLUDES=${3:-} RES=${4:-$1/src/main/res}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.valrelin.xxlive
EXTRA_R=com.free1live2.jbsbzb          # second R class of the same resources

# 0. The sources that build: src/main/java mirrored (symlinks) into target/src-main, less the
#    files that pom.xml's build.excludes lists (paths under src/main/java; ? stands for the $ of
#    decompiler names, which Maven would read as a property).
rm -rf "$T/src-main"; mkdir -p "$T"; cp -rs "$B/src/main/java" "$T/src-main"
(cd "$T/src-main" && for f in $EXCLUDES; do rm -f "$f"; done)   # entries may be globs

# 1. kotlin-android-extensions is built for kotlin-compiler-embeddable: unshade it
#    for kotlin-maven-plugin (plain kotlin-compiler).
for j in "$T"/kae/kotlin-android-extensions-*.jar; do
  [ -f "$j" ] || continue
  out="$T/kae/android-extensions-plain.jar"
  [ "$out" -nt "$j" ] || java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
       --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED \
       "$B/tools/Unshade.java" "$j" "$out"
done

# 2. AARs (copied by maven-dependency-plugin): classes.jar + libs/*.jar go to
#    target/classes (main) or target/test-classes (test-only AARs).
rpkgs=""   # packages of R classes that AARs ship prebuilt (libs/r-classes.jar)
unpack() { # $1 = dir with *.aar, $2 = classes dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # aapt v1 lacks three aapt2-isms found in AndroidX res: <id name=".."/>, a
    # format= on an android: attr in declare-styleable, and @id/x used before @+id/x.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      case "$(basename "$j")" in
        r-classes.jar|R.jar)   # prebuilt ids would not match ours: let aapt write these R classes
          rpkgs="$rpkgs:$(unzip -Z1 "$j" | sed -n 's#/R\.class$##p' | tr / . | paste -sd:)";;
        *) unzip -q -o "$j" -d "$2";;
      esac
    done
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions"
}
unpack "$T/aar-main" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# 3. Resources: app res first (it wins), then every main AAR's res as overlay.
res=(-S "$RES"); pkgs=$EXTRA_R$rpkgs
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
for aar in "$T"/aar-main/*.aar; do
  [ -f "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  # the support AARs' res repeats AndroidX core's in another format: AndroidX's stands
  case "$d" in */support-*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res");; esac
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/merged-assets/"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs="$pkgs:$p"
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" -A "$T/merged-assets" \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

# BuildConfig, as Android's build would write it (a release build)
mkdir -p "$T/generated-sources/r/com/valrelin/xxlive"
cat > "$T/generated-sources/r/com/valrelin/xxlive/BuildConfig.java" <<EOF
package com.valrelin.xxlive;

public final class BuildConfig {
    public static final boolean IS_DEBUG = false;
    public static final String APPLICATION_ID = "$APP_PKG";
}
EOF

# 4. Robolectric's "build system API" file (read from the test class path).
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/merged-assets
android_custom_package=$APP_PKG
EOF
