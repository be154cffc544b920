# Compiles the classes and links the manifest and resources into build/DiveCook.apk.
JAVA = src/main/java/com/Cyviro/DiveCook

.PHONY: build test

build:
	javac -d build/classes $$(find src/main/java -name '*.java')
	aapt2 compile --dir src/main/res -o build/res.zip
	aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --java build/gen -o build/DiveCook.apk build/res.zip

# The package must carry BuildConfig's identity, and each resource exactly R's name and id.
test: build
	value() { sed -n "s/.* $$1 = \"*\([^\";]*\).*/\1/p" $(JAVA)/BuildConfig.java; }; \
	aapt2 dump badging build/DiveCook.apk | grep -qF "package: name='$$(value APPLICATION_ID)' versionCode='$$(value VERSION_CODE)' versionName='$$(value VERSION_NAME)'"
	ids() { grep -o '[A-Za-z_]* *= *0x[0-9a-f]*' $$1 | tr -d ' ' | sort; }; \
	ids build/gen/com/Cyviro/DiveCook/R.java > build/ids.txt; ids $(JAVA)/R.java | diff build/ids.txt -
