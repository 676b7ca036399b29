/*
 * Adapts a list of language name strings for a spinner or list, inflating each row from
 * resourceId.
 */
package com.norvario.core.features.blog

import android.widget.ArrayAdapter

import com.norvario.core.base.CoordinatorActivity

class PaginatedBlogFragmentBuildLayoutLanguageAdapterClosure(languages: List<String>, activity: CoordinatorActivity, resourceId: Int) : ArrayAdapter<String>(activity, resourceId, languages) {
}
