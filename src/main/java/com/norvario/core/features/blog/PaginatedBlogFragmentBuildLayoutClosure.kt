/*
 * Linear layout manager for the blog list that turns off predictive item animations, so
 * RecyclerView runs only simple change animations.
 */
package com.norvario.core.features.blog

import androidx.recyclerview.widget.LinearLayoutManager

import com.norvario.core.base.CoordinatorActivity

class PaginatedBlogFragmentBuildLayoutClosure (
    activity: CoordinatorActivity?
) : LinearLayoutManager(activity) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
