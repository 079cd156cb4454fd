package com.lorvetor.deomaker.utils

import androidx.compose.runtime.Immutable

/**
 * Wraps a list so Compose treats it as stable and skips recomposition while it stays equal.
 */
@Immutable
data class ImmutableList<T>(val items: List<T>)
