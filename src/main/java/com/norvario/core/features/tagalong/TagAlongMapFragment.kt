package com.norvario.core.features.tagalong

// region Public Constants
// Request code for location permission request.
const val MY_PERMISSIONS_REQUEST_LOCATION = 1
// endregion
