#!/usr/bin/env bash
# The Android build steps Maven has no plugin for: unpack the AARs (classes into target/classes),
# link the resources with aapt into target/resources.ap_, and compile the R classes.
set -euo pipefail
t=target
rm -rf $t/aar $t/gen
mkdir -p $t/aar $t/classes $t/gen
res=() packages=()
for aar in $t/aars/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  if [ -d "$dir/res" ]; then
    # aapt v1 reads <item type="id"/> only, not the newer <id/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $t/android-all.jar -A src/main/assets -F $t/resources.ap_ -J $t/gen \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
