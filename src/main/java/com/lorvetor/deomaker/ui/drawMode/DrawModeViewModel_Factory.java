/*
 * Builds DrawModeViewModel objects for Dagger: the factory keeps a Provider of SavedStateHandle,
 * and each get() call pulls a handle from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.lorvetor.deomaker.ui.drawMode;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawModeViewModel_Factory implements Factory<DrawModeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DrawModeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DrawModeViewModel get() {
    // The provider is asked on each call, not once at construction, so each view model gets the
    // handle current at creation.
    return newInstance(savedStateHandleProvider.get());
  }

  public static DrawModeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new DrawModeViewModel_Factory(savedStateHandleProvider);
  }

  public static DrawModeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new DrawModeViewModel(savedStateHandle);
  }
}
