/*
 * Supplies TextEditorViewModel to Dagger: get() asks the stored provider for a SavedStateHandle
 * and passes it to newInstance, which calls the constructor, so every get() call builds a new view
 * model.
 */
package com.lorvetor.deomaker.ui.textMode.textEditorLayout;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextEditorViewModel_Factory implements Factory<TextEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TextEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TextEditorViewModel get() {
    // The provider is queried on each call instead of once at construction, so the handle is
    // fetched at the time each view model is created.
    return newInstance(savedStateHandleProvider.get());
  }

  public static TextEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TextEditorViewModel_Factory(savedStateHandleProvider);
  }

  public static TextEditorViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TextEditorViewModel(savedStateHandle);
  }
}
