// Local stand-in for the image picker library (see com/github/drjacky/imagepicker/ImagePicker.kt): where
// the image comes from. The stand-in picks from the gallery only; WITH_DELETE adds a "delete" choice.
package com.github.drjacky.imagepicker.constant

enum class ImageProvider {
    GALLERY,
    BOTH,
    BOTH_WITH_DELETE,
}
