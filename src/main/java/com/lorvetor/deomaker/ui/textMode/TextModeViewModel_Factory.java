/*
 * Supplies TextModeViewModel to Dagger: get() obtains a SavedStateHandle from the stored provider
 * and gives it to newInstance, which calls the constructor, so every get() call creates a new view
 * model.
 */
package com.lorvetor.deomaker.ui.textMode;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextModeViewModel_Factory implements Factory<TextModeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TextModeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public TextModeViewModel get() {
    // Querying the provider here rather than in the constructor fetches the handle anew for each
    // view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static TextModeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TextModeViewModel_Factory(savedStateHandleProvider);
  }

  public static TextModeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new TextModeViewModel(savedStateHandle);
  }
}
