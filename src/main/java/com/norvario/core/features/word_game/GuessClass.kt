/*
 * Holds one letter plus two mutable flags, green and yellow.
 */
package com.norvario.core.features.word_game

class GuessClass(var letter: String, var greenFlag: Boolean, var yellowFlag: Boolean)
