// Stand-in for ML Kit's recognized Text: only its full text.
package com.google.mlkit.vision.text

/**
 * Holds no text blocks, unlike ML Kit's Text.
 */
class Text internal constructor(val text: String)
