/*
 * Holds a BaseFragment that must be assigned before it is read.
 */
package com.norvario.core.features.weather

import com.norvario.core.base.BaseFragment

class Current {
    lateinit var fragment: BaseFragment
}
