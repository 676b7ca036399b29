package com.norvario.core.manifest.builders

data class SubmenuSpace(val top: Int, val bottom: Int)
