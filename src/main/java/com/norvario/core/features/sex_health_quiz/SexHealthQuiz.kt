/*
 * Saves and restores two string lists for the quiz through the activity's transaction coordinator,
 * under "SexHealthQuiz" with the entries "CachedFields" and "CachedInfo". A load returns a list
 * only after the matching cache call has stored one.
 */
package com.norvario.core.features.sex_health_quiz

import com.norvario.core.manifest.ManifestActivity

fun cacheSexHealthQuiz(mAct : ManifestActivity, cacheList : List<String>) {
    mAct.transactionCoordinator.cache(
        "SexHealthQuiz",
        "CachedFields",
        cacheList
    )
}

fun loadSexHealthQuizCache(mAct: ManifestActivity) : List<String?>? {
    // Null here means nothing is stored yet, so callers get null instead of an empty list.
    if(mAct.transactionCoordinator.load(
        "SexHealthQuiz",
        "CachedFields"
    ) == null) {
        return null
    } else {
        var textFieldList : MutableList<String?> = mutableListOf()

        for (i in mAct.transactionCoordinator.load(
            "SexHealthQuiz",
            "CachedFields"
        ) as List<String>) {
            // Empty strings become null at the same index, so ["Ana", "", "3"] loads as ["Ana",
            // null, "3"] and positions still match the fields.
            if(i.isNotEmpty()) {
                textFieldList += i
            } else {
                textFieldList += null
            }

        }

        return textFieldList
    }
}

fun cacheSexHealthInfo(mAct : ManifestActivity, cacheInfo : List<String>) {
    mAct.transactionCoordinator.cache(
        "SexHealthQuiz",
        "CachedInfo",
        cacheInfo
    )
}

fun loadSexHealthInfoCache(mAct: ManifestActivity) : List<String?>? {
    // Same empty-to-null conversion, read from the separate "CachedInfo" entry so the two lists
    // never overwrite each other.
    if(mAct.transactionCoordinator.load(
        "SexHealthQuiz",
        "CachedInfo"
    ) == null) {
        return null
    } else {
        var textFieldList : MutableList<String?> = mutableListOf()

        for (i in mAct.transactionCoordinator.load(
            "SexHealthQuiz",
            "CachedInfo"
        ) as List<String>) {
            if(i.isNotEmpty()) {
                textFieldList += i
            } else {
                textFieldList += null
            }

        }

        return textFieldList
    }
}
