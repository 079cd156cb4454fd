/*
 * Supplies EditorScreenViewModel to Dagger: get() asks the stored provider for a SavedStateHandle
 * and passes it to newInstance, which calls the constructor, so every get() call builds a new view
 * model.
 */
package com.lorvetor.deomaker.ui.editorScreen;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorScreenViewModel_Factory implements Factory<EditorScreenViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditorScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditorScreenViewModel get() {
    // The provider is queried on each call rather than once in the constructor, so the handle is
    // fetched at the moment each view model is built.
    return newInstance(savedStateHandleProvider.get());
  }

  public static EditorScreenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditorScreenViewModel_Factory(savedStateHandleProvider);
  }

  public static EditorScreenViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new EditorScreenViewModel(savedStateHandle);
  }
}
