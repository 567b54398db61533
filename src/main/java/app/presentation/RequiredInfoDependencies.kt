/*
 * Bundles what the required-info coroutines share: the activity result listener, image cache,
 * platform and preloaded VAST data, UI components and required fields. It delegates CoroutineScope
 * to scope, so it can launch coroutines itself.
 */
package app.presentation

import kotlinx.coroutines.CoroutineScope

import params.PlatformData
import params.PreloadedVastData

import cache.ImageCacheManager

import model.RequiredInformation
import model.UiComponents

import listener.ActivityResultListener

class RequiredInfoDependencies(
        val activityResultListener: ActivityResultListener,
        val imageCacheManager: ImageCacheManager,
        val platformData: PlatformData,
        val preloadedVastData: PreloadedVastData,
        val uiComponents: UiComponents,
        val requiredInformation: List<RequiredInformation>,
        val scope: CoroutineScope) : CoroutineScope by scope
