#!/usr/bin/env bash
# Called by pom.xml: unpacks the AAR libraries listed in target/aars.txt, links all resources with
# aapt into target/resources.ap_ and writes the app's R plus one R per library package.
set -euo pipefail
t=target
gen=$t/generated-sources/r
rm -rf $t/aar $t/aar-classes $gen
mkdir -p $t/aar $t/aar-classes $t/classes $gen
res=()
declare -A symbols
for aar in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/aar-classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name=""/>, formats on android: attrs in styleables and @id forward references
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" \( -path '*/layout*' -o -path '*/xml*' \) -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    symbols[$pkg]="${symbols[$pkg]:-} $d/R.txt"
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_ --output-text-symbols $t

for pkg in "${!symbols[@]}"; do
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    { key = $2 " " $3; value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value) }
    FNR == NR { app[key] = value; next }
    (key in app) && !(key in seen) {
      seen[key] = 1
      if (!($2 in body)) order[++types] = $2
      body[$2] = body[$2] "    public static " $1 " " $3 " = " app[key] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= types; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' $t/R.txt ${symbols[$pkg]} > "$dir/R.java"
done

cp -r $t/aar-classes/. $t/classes/
