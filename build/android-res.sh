#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in the initialize phase), from the project root:
# 1. copies src/main/java to target/app-src, all but the committed PlantDao_Impl.java (to target/own-src);
# 2. unzips each AAR's classes into target/classes (compile, kapt and test class paths);
# 3. compiles the AARs' and the app's resources with aapt2 and links them, keeping the ids of the
#    committed R.java files (--stable-ids), into target/resources.ap_ and R.java files in target/aapt-r;
# 4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
command -v aapt2 >/dev/null || { echo "aapt2 is missing: apt-get install -y aapt" >&2; exit 1; }

rm -rf $T/app-src $T/generated-sources/kapt && cp -r src/main/java $T/app-src
# The committed PlantDao_Impl.java is the project's own: kapt must not see it beside room-compiler's copy
dao=com/fenrotor/app/data/local/db/plant/PlantDao_Impl.java
rm -rf $T/own-src && mkdir -p $T/own-src/$(dirname $dao) && mv $T/app-src/$dao $T/own-src/$dao

mkdir -p $T/classes $T/aar-x $T/aapt-flat
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); x=$T/aar-x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi
    done
    if [ -d "$x/res" ]; then
      # aapt2 2.19 knows no <macro>: inline their values and drop the definitions
      if grep -rqs '<macro' "$x/res/values"; then
        perl -0 -e 'my %m; for my $f (glob("'"$x"'/res/values*/*.xml")) { local $/; open my $h, "<", $f; my $s = <$h>;
          while ($s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } }
          for my $f (glob("'"$x"'/res/*/*.xml")) { local $/; open my $h, "<", $f; my $s = <$h>; close $h;
          my $o = $s; $s =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; 1 while $s =~ s{\@macro/([\w.]+)}{$m{$1}}g;
          if ($s ne $o) { open my $w, ">", $f; print $w $s } }'
      fi
      aapt2 compile --dir "$x/res" -o $T/aapt-flat/$name.zip
    fi
  fi
  if [ -f $T/aapt-flat/$name.zip ] && [ -f "$x/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# aapt2 2.19 mishandles the sparse types of android-all 14's resources.arsc: link against a dense copy
if [ ! -f $T/tools/framework-dense.zip ]; then
  python3 build/dense-arsc.py $T/tools/android-all.jar $T/tools/framework-dense.zip
fi

python3 build/stable-ids.py src/main/java > $T/stable-ids.txt

rm -f $T/aapt-flat/app-*.zip $T/resources.ap_
res=()
for d in src/main/res stubs/res; do
  if [ -d $d ]; then aapt2 compile --dir $d -o $T/aapt-flat/app-$(basename $(dirname $d)).zip; res+=(-R $T/aapt-flat/app-$(basename $(dirname $d)).zip); fi
done
libs=()
for z in $T/aapt-flat/*.zip; do case $(basename $z) in app-*) ;; *) libs+=(-R $z) ;; esac; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf $T/aapt-r-all $T/aapt-r && mkdir -p $T/aapt-r-all $T/aapt-r
aapt2 link -o $T/resources.ap_ -I $T/tools/framework-dense.zip --manifest src/main/AndroidManifest.xml \
  "${libs[@]}" "${res[@]}" --auto-add-overlay --stable-ids $T/stable-ids.txt --emit-ids $T/resource-ids.txt \
  --java $T/aapt-r-all --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" 2>&1 | grep -v "Unknown chunk type" || true
[ -f $T/resources.ap_ ] || { echo "aapt2 link failed" >&2; exit 1; }
# The committed R.java files (com.fenrotor.app and the two library ones) stay; the others are generated
(cd $T/aapt-r-all && find . -name R.java) | while read -r r; do
  [ -f "src/main/java/$r" ] || { mkdir -p "$T/aapt-r/$(dirname "$r")"; cp "$T/aapt-r-all/$r" "$T/aapt-r/$r"; }
done

mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fenrotor.app
EOF
