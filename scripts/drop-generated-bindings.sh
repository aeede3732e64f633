#!/usr/bin/env bash
# Build step (maven-antrun, process-classes): deletes the X_ViewBinding classes that butterknife-compiler
# generated for a class that has a hand-written X_ViewBinding.java, so that the hand-written one,
# compiled next, is the binding that runs. Their generated sources go too: the next compile would
# see them beside the hand-written ones (duplicate class).
set -euo pipefail
find src/main/java -name '*_ViewBinding.java' | while read -r f; do
  rel=${f#src/main/java/}; rel=${rel%.java}
  rm -f "target/generated-sources/annotations/$rel.java"
  rm -f "target/classes/$rel.class" target/classes/"$rel"\$*.class
done
