/*
 * Supplies EffectsModeViewModel to Dagger: get() takes a SavedStateHandle from the stored provider
 * and hands it to newInstance, which calls the constructor, so every get() call yields a new view
 * model.
 */
package com.lorvetor.deomaker.ui.effectsMode;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EffectsModeViewModel_Factory implements Factory<EffectsModeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EffectsModeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EffectsModeViewModel get() {
    // Calling the provider here instead of in the constructor means the handle is obtained fresh
    // for each view model built.
    return newInstance(savedStateHandleProvider.get());
  }

  public static EffectsModeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EffectsModeViewModel_Factory(savedStateHandleProvider);
  }

  public static EffectsModeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EffectsModeViewModel(savedStateHandle);
  }
}
