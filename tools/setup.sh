#!/usr/bin/env bash
# Installs the Debian packages the build and the stand-ins need, when missing:
# aapt + framework-res (resources), unzip (AARs), tesseract (OCR stand-in), espeak-ng (TTS stand-in).
set -euo pipefail
PKGS=(aapt android-framework-res unzip tesseract-ocr tesseract-ocr-eng tesseract-ocr-chi-sim espeak-ng)
missing=()
for p in "${PKGS[@]}"; do
  dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q "install ok installed" || missing+=("$p")
done
if [ ${#missing[@]} -gt 0 ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q "${missing[@]}"
fi
