package com.norvario.core.utility

import kotlin.random.Random

/**
 * Returns an index in 0 until sizeOfList from a generator seeded with the current millisecond
 * time, truncated to Int.
 */
fun random(sizeOfList: Int) = Random(System.currentTimeMillis().toInt()).nextInt(sizeOfList)
