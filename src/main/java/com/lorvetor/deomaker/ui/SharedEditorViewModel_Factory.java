/*
 * Builds SharedEditorViewModel objects for Dagger: the factory keeps a Provider of
 * SavedStateHandle, and each get() call pulls a handle from it and passes it to newInstance, which
 * calls the constructor.
 */
package com.lorvetor.deomaker.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedEditorViewModel_Factory implements Factory<SharedEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SharedEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SharedEditorViewModel get() {
    // The provider is asked on each call, not once at construction, so each view model gets the
    // handle current at creation.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SharedEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SharedEditorViewModel_Factory(savedStateHandleProvider);
  }

  public static SharedEditorViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SharedEditorViewModel(savedStateHandle);
  }
}
